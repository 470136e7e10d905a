package bundles

import android.os.Bundle
import androidx.core.os.bundleOf
import org.lanralor.lending.navigation.bundles.BorrowerProfileBundle

/**
 * The borrower profile's navigation arguments: the loan id and this bundle, which lets the
 * profile show the borrower while the loan loads.
 */
fun BorrowerProfileBundle.toArgs(): Bundle = bundleOf(
    "loanId" to id,
    "ARG_TRANSITION_BUNDLE" to this,
)
