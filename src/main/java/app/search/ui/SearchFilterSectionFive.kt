/*
 * Renders the fifth filter section as an expandable card that holds the sort options, with a
 * divider below it. The title uses the accent colour whenever the chosen sort is anything other
 * than PersonalizedSort. The class keeps the state, flag and view model until it is invoked with a
 * LazyItemScope, which is accepted but not used.
 */
package app.search.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.search2.SearchFacetCriteria.SortMethod
import app.search2.SearchViewModel2
import app.search2.StringResources
import app.ui.buttons.ThemeAccessor
import org.lanralor.lending.madlibs.SearchViewState2

internal class SearchFilterSectionFive(
  private val state: SearchViewState2.ViewState,
  private val isIndividual: Boolean,
  private val viewModel: SearchViewModel2,
) {

  @Composable
  operator fun invoke(lazyItemScope: LazyItemScope) =
    renderSectionFive(lazyItemScope, state, isIndividual, viewModel)

}

@Composable
private fun renderSectionFive(
  @Suppress("UNUSED_PARAMETER") lazyItemScope: LazyItemScope,
  state: SearchViewState2.ViewState,
  isIndividual: Boolean,
  viewModel: SearchViewModel2,
) {

  // SECTION FIVE
  ExpandableCard(
    title = stringResource(StringResources.sectionFiveTitle),
    contentColor =
      if ((state as SearchViewState2.ViewState.Content).criteria.sortMethod != SortMethod.PersonalizedSort) {
        ThemeAccessor.colors.accent
      } else ThemeAccessor.colors.text.secondary
  ) {
    SearchFilterSectionFiveOptions(
      state = state,
      isIndividual = isIndividual,
      viewModel = viewModel
    )()
  }
  DividerForSearch()
}
