/*
 * Renders the second filter section as an expandable card that holds the sector list, with a
 * divider beneath it. Its title uses the accent colour when any sector criterion is selected and
 * the secondary text colour otherwise. For example, an empty sector list gives secondary.
 */
package app.search.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.search2.SearchViewModel2
import app.search2.StringResources
import app.ui.buttons.ThemeAccessor
import org.lanralor.lending.madlibs.SearchViewState2

/**
 * Holds the state and view model until invoked with a LazyItemScope, which the render function
 * ignores.
 */
internal class SearchFilterSectionTwo(
  private val state: SearchViewState2.ViewState,
  private val viewModel: SearchViewModel2,
) {

  @Composable
  operator fun invoke(lazyItemScope: LazyItemScope) = renderSectionTwo(lazyItemScope, state, viewModel)

}

@Composable
private fun renderSectionTwo(
  @Suppress("UNUSED_PARAMETER") lazyItemScope: LazyItemScope,
  state: SearchViewState2.ViewState,
  viewModel: SearchViewModel2,
) {

  // SECTION TWO
  ExpandableCard(
    title = stringResource(StringResources.sectionTwoTitle),
    contentColor =
      if ((state as SearchViewState2.ViewState.Content).criteria.sectorCriteria.any { it.isSelected == true }) {
        ThemeAccessor.colors.accent
      } else ThemeAccessor.colors.text.secondary
  ) {
    SearchFilterSectionTwoOptions(state = state, viewModel = viewModel)()
  }
  DividerForSearch()
}
