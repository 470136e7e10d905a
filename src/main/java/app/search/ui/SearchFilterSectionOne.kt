/*
 * Renders the first filter section as an expandable card over the country body, followed by a
 * divider. Countries sit inside the region criteria, so the title colour comes from flattening
 * every region's countries and checking whether any country is selected. If none is, or there are
 * no regions, the title stays secondary.
 */
package app.search.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.stringResource
import app.search2.SearchViewModel2
import app.search2.StringResources
import app.ui.buttons.ThemeAccessor
import org.lanralor.lending.madlibs.SearchViewState2

internal class SearchFilterSectionOne(
  private val state: SearchViewState2.ViewState,
  private val viewModel: SearchViewModel2,
) {

  @Composable
  operator fun invoke(lazyItemScope: LazyItemScope) = renderSectionOne(lazyItemScope, state, viewModel)

}

@Composable
private fun renderSectionOne(
  @Suppress("UNUSED_PARAMETER") lazyItemScope: LazyItemScope,
  state: SearchViewState2.ViewState,
  viewModel: SearchViewModel2,
) {

  // SECTION ONE
  ExpandableCard(
    title = stringResource(StringResources.sectionOneTitle),
    contentColor =
      if ((state as SearchViewState2.ViewState.Content).criteria.regionCriteria
          .flatMap { it.countries }
          .any { it.isSelected == true }
      ) {
        ThemeAccessor.colors.accent
      } else ThemeAccessor.colors.text.secondary,
  ) {
    // This body is called with the current composer and 0 passed as explicit arguments, unlike the
    // option classes of the other sections, which are called with no arguments.
    CountrySectionBody(state = state, viewModel = viewModel)(currentComposer, 0)
  }
  DividerForSearch()
}
