package app.context

import android.view.View
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.airbnb.mvrx.MavericksView

/**
 * Base of the app's screens: a fragment that renders view model state.
 */
abstract class BaseFragment : Fragment(), MavericksView {
    override fun invalidate() {}

    /**
     * Makes the toolbar [toolbarId] in [view] the activity's action bar with [title]; [showUp]
     * shows its up arrow. Null when [view] holds no such toolbar.
     */
    fun setupToolbar(view: View, @IdRes toolbarId: Int, title: String?, showUp: Boolean = true): Toolbar? {
        val toolbar = view.findViewById<Toolbar>(toolbarId) ?: return null
        toolbar.title = title
        (activity as? AppCompatActivity)?.run {
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(showUp)
        }
        return toolbar
    }

    /** [setupToolbar] under the name some screens call. */
    fun initToolbar(view: View, @IdRes toolbarId: Int, title: String?, showUp: Boolean = true): Toolbar? =
        setupToolbar(view, toolbarId, title, showUp)
}
