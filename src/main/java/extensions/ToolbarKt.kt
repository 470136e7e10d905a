package extensions

import android.view.View
import androidx.annotation.IdRes
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

/**
 * Shows [title] on the toolbar [toolbarId] inside [view]. With [showUpButton] the toolbar gets an
 * up arrow that goes back as the system back button would. A view without that toolbar is left
 * alone.
 */
fun Fragment.setupToolbar(view: View, @IdRes toolbarId: Int, title: String?, showUpButton: Boolean = true) {
    val toolbar = view.findViewById<Toolbar>(toolbarId) ?: return
    toolbar.title = title
    if (showUpButton) {
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        toolbar.setNavigationOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
    } else {
        toolbar.navigationIcon = null
    }
}
