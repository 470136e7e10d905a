/*
 * Converts a pointer scroll event into an offset by summing every change's scrollDelta, then
 * scaling by -64dp in pixels. For example, a delta of (0, 1) at density 2 gives (0, -128).
 */
package v

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

private object a_2 : w_2 {

    override fun Density.a(event: PointerEvent, bounds: IntSize): Offset {
        val initialOffset = Offset.Zero
        val scrollFactor = event.changes
            .fold(initialOffset) { acc, it ->
                acc + it.scrollDelta
            }
        return scrollFactor * -64.dp.toPx()
    }
}
