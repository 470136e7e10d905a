/*
 * Toggles a View between GONE, which also frees its layout space, and VISIBLE.
 */
package app.util

import android.view.View

fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}
