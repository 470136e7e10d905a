/*
 * Provides a composition local for selection colors. Its default background is the handle color at
 * 40% alpha.
 */
package app.selection

import j0.ProvidableCompositionLocal
import j0.compositionLocalOf
import z0.Color

val selectionColorsState: ProvidableCompositionLocal<SelectionColors> = compositionLocalOf { defaultSelectionColors }

private val defaultHandleColor: Color = Color(0xFF4286F4)

private val defaultSelectionColors = SelectionColors(
    defaultHandleColor,
    defaultHandleColor.copy(alpha = 0.4f)
)
