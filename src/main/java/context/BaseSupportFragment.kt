package context

import androidx.fragment.app.DialogFragment
import com.airbnb.mvrx.MavericksView

/**
 * Base of the app's dialog screens: a dialog fragment that renders view model state.
 */
abstract class BaseSupportFragment : DialogFragment(), MavericksView
