/*
 * Hides the soft keyboard for the focused view or a given one.
 */
package app.util

import android.app.Activity
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat

fun Activity.hideKeyboard(focusView: View? = currentFocus): Unit? {
    // With no view, this returns null; in every other case it returns Unit, even if nothing was
    // hidden.
    if (focusView == null) return null
    // Skips the IME call once the activity is destroyed or finishing.
    if (!isDestroyed && !isFinishing) {
        val inputMethodManager =
            ContextCompat.getSystemService(this, InputMethodManager::class.java)
        inputMethodManager?.hideSoftInputFromWindow(focusView.windowToken, 0)
    }
    return Unit
}
