package lazy.list

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

/**
 * [MeasureScope] oriented towards measuring list items via [measureItem].
 */
interface LazyMeasureScope: MeasureScope {

    /**
     * Subcomposes a list item identified by [index] and returns the [Placeable]s for its measured layout nodes.
     */
    fun measureItem(index: Int, constraints: Constraints): Array<Placeable>

    /**
     * Converts from device pixels to density-independent pixels (dp).
     */
    override fun Int.toDp(): Dp
}
