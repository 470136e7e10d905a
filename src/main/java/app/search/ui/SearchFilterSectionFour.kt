/*
 * Renders the fourth filter section as an expandable card of group options, with a divider below
 * it. The title is accented only when some group other than AnyGroupOption is selected, so
 * selecting AnyGroupOption alone leaves it in the secondary text colour.
 */
package app.search.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.search2.SearchFacetCriteria.GroupOption
import app.search2.SearchViewModel2
import app.search2.StringResources
import app.ui.buttons.ThemeAccessor
import org.lanralor.lending.madlibs.SearchViewState2

internal class SearchFilterSectionFour(
  private val state: SearchViewState2.ViewState,
  private val viewModel: SearchViewModel2,
) {

  @Composable
  operator fun invoke(lazyItemScope: LazyItemScope) = renderSectionFour(lazyItemScope, state, viewModel)

}

@Composable
private fun renderSectionFour(
  @Suppress("UNUSED_PARAMETER") lazyItemScope: LazyItemScope,
  state: SearchViewState2.ViewState,
  viewModel: SearchViewModel2,
) {

  // SECTION FOUR
  ExpandableCard(
    title = stringResource(StringResources.sectionFourTitle),
    contentColor =
      if ((state as SearchViewState2.ViewState.Content).criteria.groupCriteria.any { it.isSelected == true && it.option != GroupOption.AnyGroupOption }) {
        // For example, groups [AnyGroupOption selected, X unselected] give secondary, and
        // selecting X as well gives accent.
        ThemeAccessor.colors.accent
      } else ThemeAccessor.colors.text.secondary
  ) {
    SearchFilterSectionFourOptions(state = state, viewModel = viewModel)()
  }
  DividerForSearch()
}
