/*
 * Pairs a handle color with a background color for selections. Only the background color is
 * public, but equality, hashing and toString use both.
 */
package app.selection

import z0.Color

class SelectionColors(
    selectionHandleColor: Color,
    val selectionBackgroundColor: Color
) {
    private val selectionHandleColor: Color = selectionHandleColor

    /**
     * Two instances are equal only when both colors match, the private handle color included.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectionColors) return false
        if (selectionHandleColor != other.selectionHandleColor) return false
        if (selectionBackgroundColor != other.selectionBackgroundColor) return false
        return true
    }

    /**
     * Combines the same two fields that equals compares, so equal instances produce equal hashes.
     */
    override fun hashCode(): Int {
        var result = selectionHandleColor.hashCode()
        result = 31 * result + selectionBackgroundColor.hashCode()
        return result
    }

    override fun toString(): String =
        "SelectionColors(selectionHandleColor=$selectionHandleColor, selectionBackgroundColor=$selectionBackgroundColor)"
}
