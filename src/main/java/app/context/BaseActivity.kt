package app.context

import androidx.appcompat.app.AppCompatActivity
import com.airbnb.mvrx.MavericksView

/**
 * Base of the app's own activities: an activity that can render view model state.
 */
abstract class BaseActivity : AppCompatActivity(), MavericksView {
    override fun invalidate() {}
}
