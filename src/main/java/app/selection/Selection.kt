/*
 * A selection with optional start and end anchors, plus a flag for whether the handles crossed.
 */
package app.selection

data class Selection(
    val start: SelectionAnchor? = null,
    val end: SelectionAnchor? = null,
    val handlesCrossed: Boolean = false
) {

    class SelectionAnchor()
}
