package app.selection

/**
 * A piece of content that a [SelectionManager] can hold a selection in.
 */
interface Selectable
