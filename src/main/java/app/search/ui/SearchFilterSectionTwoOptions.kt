/*
 * Passes the sector criteria of a Content state to CreateSectorList, with
 * SearchFilterSectionTwoOptionSelect as the callback so a tapped sector's Int index reaches the
 * view model. A non-Content state throws on the cast.
 */
package app.search.ui

import androidx.compose.runtime.Composable
import app.search2.SearchViewModel2
import org.lanralor.lending.madlibs.SearchViewState2

internal class SearchFilterSectionTwoOptions(
  private val state: SearchViewState2.ViewState,
  private val viewModel: SearchViewModel2,
) {

  @Composable
  operator fun invoke() = renderOptionsTwo(state, viewModel)

}

@Composable
private fun renderOptionsTwo(
  state: SearchViewState2.ViewState,
  viewModel: SearchViewModel2,
) = CreateSectorList(
  list = (state as SearchViewState2.ViewState.Content).criteria.sectorCriteria,
  filterSector = SearchFilterSectionTwoOptionSelect(viewModel)
)
