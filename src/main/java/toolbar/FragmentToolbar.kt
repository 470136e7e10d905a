package toolbar

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.util.setToolbar
import app.util.supportActionBar
import com.google.android.material.appbar.MaterialToolbar

/**
 * Makes the toolbar with [toolbarId] in [view] the screen's action bar, titled with the label of
 * the navigation destination the screen is shown at, with the back button shown or not.
 */
fun Fragment.bindTitle(view: View, toolbarId: Int, showBackButton: Boolean) {
    val toolbar = view.findViewById<MaterialToolbar>(toolbarId) ?: return
    setToolbar(toolbar)
    supportActionBar()?.setDisplayHomeAsUpEnabled(showBackButton)
    findNavController().currentDestination?.label?.let { supportActionBar()?.title = it }
}
