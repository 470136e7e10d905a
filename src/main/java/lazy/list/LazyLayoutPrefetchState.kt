package lazy.list

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.layout.SubcomposeLayoutState

/**
 * State through which items of a [LazyLayout] are composed ahead of their measure.
 */
class LazyLayoutPrefetchState {
    /**
     * Set by the [LazyLayout] that this state is attached to, for as long as it is composed.
     */
    internal var prefetcher: ((index: Int) -> PrefetchHandle)? = null

    /**
     * A scheduled prefetch; [cancel] drops what was composed for it.
     */
    interface PrefetchHandle {
        fun cancel()
    }
}

/**
 * Attaches [prefetchState] to a layout: prefetched items are precomposed in
 * [subcomposeLayoutState] with the key and content that [itemContentFactory] gives them, so the
 * next measure finds them composed.
 */
@Composable
internal fun LazyLayoutPrefetcher(
    prefetchState: LazyLayoutPrefetchState,
    itemContentFactory: ItemContentFactory,
    subcomposeLayoutState: SubcomposeLayoutState,
) {
    DisposableEffect(prefetchState, itemContentFactory, subcomposeLayoutState) {
        prefetchState.prefetcher = { index ->
            val key = itemContentFactory.itemProvider().getKey(index)
            val handle = subcomposeLayoutState.precompose(key, itemContentFactory.getContent(index, key))
            object : LazyLayoutPrefetchState.PrefetchHandle {
                override fun cancel() = handle.dispose()
            }
        }
        onDispose {
            prefetchState.prefetcher = null
        }
    }
}
