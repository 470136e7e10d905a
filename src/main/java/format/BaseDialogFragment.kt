package format

import androidx.fragment.app.DialogFragment
import com.airbnb.mvrx.MavericksView

/**
 * The base of the app's dialogs: a [DialogFragment] that its dialogs build on, which renders view
 * model state for those that have one.
 */
abstract class BaseDialogFragment : DialogFragment(), MavericksView {
    override fun invalidate() {}
}
