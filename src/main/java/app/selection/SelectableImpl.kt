/*
 * Identifies a selectable by id and keeps two callbacks that supply layout coordinates and a text
 * layout result on demand. The init block copies these constructor callbacks into private fields.
 */
package app.selection

import n1.LayoutCoordinates
import v1.TextLayoutResult

class SelectableImpl(
    private val selectableId: Long,
    coordinatesCallback: () -> LayoutCoordinates?,
    layoutResultCallback: () -> TextLayoutResult?
) : Selectable {
    private val coordinatesCallback: () -> LayoutCoordinates?
    private val layoutResultCallback: () -> TextLayoutResult?

    init {
        this.coordinatesCallback = coordinatesCallback
        this.layoutResultCallback = layoutResultCallback
    }
}
