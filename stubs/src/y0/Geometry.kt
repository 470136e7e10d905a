// Stand-in for the obfuscated name of Compose geometry's Offset (androidx.compose.ui.geometry), as
// the given code calls its static helpers: j = getDistance, p = minus.
package y0

/** Offset's static helpers. */
object Offset {
    /** getDistance. */
    fun j(offset: androidx.compose.ui.geometry.Offset): Float = offset.getDistance()

    /** minus. */
    fun p(
        offset: androidx.compose.ui.geometry.Offset,
        other: androidx.compose.ui.geometry.Offset,
    ): androidx.compose.ui.geometry.Offset = offset - other
}
