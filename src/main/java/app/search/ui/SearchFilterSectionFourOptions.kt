/*
 * Feeds the group criteria of a Content state into CreateAdvancedGroupList.
 * SearchFilterSectionFourOptionSelect is the callback that passes a picked option to the view
 * model, and any other state fails the cast.
 */
package app.search.ui

import androidx.compose.runtime.Composable
import app.search2.SearchViewModel2
import org.lanralor.lending.madlibs.SearchViewState2

internal class SearchFilterSectionFourOptions(
  private val state: SearchViewState2.ViewState,
  private val viewModel: SearchViewModel2,
) {

  @Composable
  operator fun invoke() = renderOptionsFour(state, viewModel)

}

@Composable
private fun renderOptionsFour(
  state: SearchViewState2.ViewState,
  viewModel: SearchViewModel2,
) = CreateAdvancedGroupList(
  groupList = (state as SearchViewState2.ViewState.Content).criteria.groupCriteria,
  filterGroup = SearchFilterSectionFourOptionSelect(viewModel)
)
