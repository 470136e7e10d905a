// Stand-in for the obfuscated name of Compose foundation's ScrollConfig (v.w_2), with a =
// calculateMouseWheelScroll. Compose keeps that interface internal, so it is declared here with
// its one member.
package v

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize

/** ScrollConfig: how far a mouse wheel event within [bounds] scrolls. */
internal interface w_2 {
    fun Density.a(event: PointerEvent, bounds: IntSize): Offset
}
