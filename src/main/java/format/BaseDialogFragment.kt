package format

import androidx.fragment.app.DialogFragment
import com.airbnb.mvrx.MavericksView

/**
 * Base of the app's dialog screens: a dialog fragment that renders view model state.
 */
abstract class BaseDialogFragment : DialogFragment(), MavericksView {
    override fun invalidate() {}
}
