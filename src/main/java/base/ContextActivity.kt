package base

import androidx.appcompat.app.AppCompatActivity
import com.airbnb.mvrx.MavericksView

/**
 * Base of the app's activities: an AppCompat activity that renders view model state.
 */
abstract class ContextActivity : AppCompatActivity(), MavericksView {
    override fun invalidate() {}
}
