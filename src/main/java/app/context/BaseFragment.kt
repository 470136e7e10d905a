package app.context

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.MavericksView

/**
 * Base of the app's screens: a fragment that renders view model state.
 */
abstract class BaseFragment : Fragment(), MavericksView {
    override fun invalidate() {}
}
