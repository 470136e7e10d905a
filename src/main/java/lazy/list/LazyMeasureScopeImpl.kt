package lazy.list

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

/**
 * The [LazyMeasureScope] of one measure pass of a [LazyLayout]: items are subcomposed in
 * [subcomposeMeasureScope] with the content that [itemContentFactory] gives them.
 */
internal class LazyMeasureScopeImpl(
    private val itemContentFactory: ItemContentFactory,
    private val subcomposeMeasureScope: SubcomposeMeasureScope,
) : LazyMeasureScope, MeasureScope by subcomposeMeasureScope {

    /**
     * A slot is subcomposed at most once a pass, so an item measured twice in one pass gets the
     * placeables of its first measure.
     */
    private val placeablesCache = hashMapOf<Int, Array<Placeable>>()

    override fun measureItem(index: Int, constraints: Constraints): Array<Placeable> {
        return placeablesCache.getOrPut(index) {
            val key = itemContentFactory.itemProvider().getKey(index)
            val measurables = subcomposeMeasureScope.subcompose(key, itemContentFactory.getContent(index, key))
            Array(measurables.size) { i -> measurables[i].measure(constraints) }
        }
    }

    override fun Int.toDp(): Dp = with(subcomposeMeasureScope) { this@toDp.toDp() }
}
