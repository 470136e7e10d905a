package app.util

import android.os.Build
import android.view.WindowInsets

/**
 * Gets the system keyboard inset in pixels for all API levels.
 *
 * @return The height, in pixels, of the keyboard.
 */
fun WindowInsets.getSystemKeyboardInset() =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // From API 30 the keyboard height comes from the IME inset type.
        getInsets(WindowInsets.Type.ime()).bottom
    } else {
        // Below API 30 only the bottom system window inset is available for this.
        @Suppress("DEPRECATION")
        systemWindowInsetBottom
    }
