package lazy.list

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeLayoutState
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints

/**
 * Low-level layout composable for implementing virtualized lazy layouts.
 *
 * This component coordinates item content reuse, subcompose-based measurement, and pre-fetching.
 *
 * @param itemProvider Provides access to item data and composition.
 * @param modifier Standard Compose modifier.
 * @param prefetchState Optional state for item pre-fetching.
 * @param measurePolicy Measurement logic for the subcomposed items and layout.
 */
@Composable
fun LazyLayout(
  itemProvider: LazyListItemProvider,
  modifier: Modifier = Modifier,
  prefetchState: LazyLayoutPrefetchState? = null,
  measurePolicy: (LazyMeasureScope, Constraints) -> MeasureResult
 ) {
    // The factory is created once, and this state lets it see the latest itemProvider without
    // being rebuilt.
    val scope = rememberUpdatedState(itemProvider)

    val saveableStateHolder = rememberSaveableStateHolder()
    // This is remembered without keys, so one factory and its cache live as long as this
    // composable.
    val itemContentFactory = remember {
        ItemContentFactory(saveableStateHolder) {
            scope.value
        }
    }
    val subcomposeLayoutState =
        remember {
            // The reuse policy queries the same factory that the measure lambda subcomposes
            // through.
            SubcomposeLayoutState(SlotReusePolicy(itemContentFactory))
        }

    prefetchState?.let {
        LazyLayoutPrefetcher(
          it,
          itemContentFactory,
          subcomposeLayoutState
        )
    }

    SubcomposeLayout(
        subcomposeLayoutState,
        modifier,
        remember<SubcomposeMeasureScope.(Constraints) -> MeasureResult>(itemContentFactory, measurePolicy) {
            { constraint ->
                itemContentFactory.updateDensityAndConstraints(this, constraint)

                // Density and constraints are updated first, so any cache reset happens before
                // items are subcomposed in this pass.
                val lazyMeasureScopeImpl = LazyMeasureScopeImpl(itemContentFactory, this)
                measurePolicy(lazyMeasureScopeImpl, constraint)
            }
        },
    )
}
