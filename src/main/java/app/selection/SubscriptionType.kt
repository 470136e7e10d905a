package app.selection

/**
 * How a selection is adjusted as a drag starts or moves, handed to [SelectionDragCallbacks] and
 * [SelectionManager].
 */
interface SubscriptionType
