package app.selection

/**
 * Positions are passed as Long values. Each Adjustment variant differs from its plain counterpart
 * only by the extra adjustment argument.
 */
interface SelectionDragCallbacks {
    /**
     * This function is called when a drag start event has been detected.
     */
    fun onDown(downPosition: Long): Boolean

    /**
     * This function is called when a drag start event has been detected with selection adjustment provided.
     */
    fun onDownWithAdjustment(downPosition: Long, adjustment: SubscriptionType): Boolean

    /**
     * This function is called when a drag event has been detected.
     */
    fun onDrag(dragPosition: Long): Boolean

    /**
     * This function is called when a drag event is detected with adjustment provided
     */
    fun onDragWithAdjustment(dragPosition: Long, adjustment: SubscriptionType): Boolean
}
