package app.selection

import n1.LayoutCoordinates

interface SelectionManager {

    /**
     * Keyed by selectable id; containsSelectable relies on this key.
     */
    val selections: Map<Long, Selection>

    /**
     * Returns a Selectable rather than Unit.
     */
    fun subscribe(selectable: Selectable): Selectable

    fun unsubscribe(selectable: Selectable)

    fun updateSelectionId(
        selectionId: Long
    )

    val lastSelectionId: Long

    /**
     * Starts a selection at the provided [startPosition] in the given [layoutCoordinates].
     */
    fun startSelection(
        layoutCoordinates: LayoutCoordinates,
        startPosition: Long,
        adjustment: SubscriptionType
    )

    /**
     * Updates the current state of an ongoing selection.
     *
     * @param isStartHandle Determines if the adjustment is coming from the start handle.
     */
    fun updateSelection(
        layoutCoordinates: LayoutCoordinates,
        newPosition: Long,
        previousPosition: Long,
        isStartHandle: Boolean,
        adjustment: SubscriptionType
    ): Boolean

    fun clearSelection()

    /**
     * deselect and removeSelectable both take an id, not a Selectable.
     */
    fun deselect(
        selectableId: Long
    )

    fun removeSelectable(
        selectableId: Long
    )
}
