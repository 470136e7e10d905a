package events

/**
 * A change that a [listeners.ChangeListener] is told of.
 */
interface ChangeEvent
