/*
 * A composition local for an optional selection manager, defaulting to null, plus a membership
 * check.
 */
package app.selection

import j0.ProvidableCompositionLocal
import j0.compositionLocalOf

val selectionManagerState: ProvidableCompositionLocal<app.selection.SelectionManager?> = compositionLocalOf { null }

/**
 * Returns false when the manager is null.
 */
internal fun containsSelectable(selectionManager: app.selection.SelectionManager?, selectableId: Long) =
    selectionManager?.selections?.containsKey(selectableId) == true
