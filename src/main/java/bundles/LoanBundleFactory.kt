package bundles

import android.os.Bundle
import androidx.core.os.bundleOf
import java.math.BigDecimal

/**
 * Arguments of the basket's donation amount screen, under the keys that screen reads.
 */
object LoanBundleFactory {
    fun createLoanArgs(loanTotal: BigDecimal, donationValue: BigDecimal): Bundle =
        bundleOf("ARG_LOAN_TOTAL" to loanTotal, "ARG_DONATION_VALUE" to donationValue)
}
