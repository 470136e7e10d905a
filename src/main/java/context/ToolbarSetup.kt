package context

import android.view.View
import androidx.annotation.IdRes
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

/**
 * Sets up a screen's own toolbar: its title, and an up button that goes back.
 */
object ToolbarSetup {
    fun setup(fragment: Fragment, view: View, @IdRes toolbarId: Int, title: CharSequence) {
        val toolbar = view.findViewById<Toolbar>(toolbarId) ?: return
        toolbar.title = title
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        toolbar.setNavigationOnClickListener {
            fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}
