/*
 * Converts dp to pixels by multiplying by the display density. The Context overloads only fetch
 * DisplayMetrics from resources.
 */
package app.util

import android.content.Context
import android.util.DisplayMetrics

fun Float.dpToPx(context: Context): Float {
    return context.resources.displayMetrics.run {
        dpToPixels(this)
    }
}

fun Float.dpToPixels(displayMetrics: DisplayMetrics): Float {
    return this * displayMetrics.density
}

fun Int.dpToPxInt(context: Context): Int {
    return context.resources.displayMetrics.run {
        dpToPixelsInt(this)
    }
}

/**
 * Truncates, so 3 dp at density 1.5 gives 4.5, then 4 px.
 */
fun Int.dpToPixelsInt(displayMetrics: DisplayMetrics): Int {
    return toFloat().dpToPixels(displayMetrics).toInt()
}
