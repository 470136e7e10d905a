package bundles

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.airbnb.mvrx.Mavericks

/**
 * Arguments for a screen that reads this value as its Mavericks argument.
 */
fun Parcelable.toArgs(): Bundle = bundleOf(Mavericks.KEY_ARG to this)
