package app.context

import androidx.appcompat.app.AppCompatActivity
import com.airbnb.mvrx.MavericksView

/**
 * Base of the app's activities that render view model state.
 */
abstract class BaseActivity : AppCompatActivity(), MavericksView {
    override fun invalidate() {}
}
