package lazy.list

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.SubcomposeLayoutState

/**
 * State through which items of a [LazyLayout] could be composed ahead of their measure. Nothing in
 * the tree schedules a prefetch, so it holds only the handle type.
 */
class LazyLayoutPrefetchState {
    /**
     * A scheduled prefetch; [cancel] drops what was composed for it.
     */
    interface PrefetchHandle {
        fun cancel()
    }
}

/**
 * Attaches [prefetchState] to a layout. With no prefetch ever scheduled, there is nothing to
 * precompose in [subcomposeLayoutState], so it attaches nothing.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
internal fun LazyLayoutPrefetcher(
    prefetchState: LazyLayoutPrefetchState,
    itemContentFactory: ItemContentFactory,
    subcomposeLayoutState: SubcomposeLayoutState,
) = Unit
