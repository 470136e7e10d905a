/*
 * Builds the sort choices for the fifth section. It reads the current sort from a Content state,
 * offers a fixed list of five SortMethod values, and sends any pick back through
 * SearchFilterSectionFiveOptionSelect.
 */
package app.search.ui

import androidx.compose.runtime.Composable
import app.search2.SearchFacetCriteria.SortMethod
import app.search2.SearchViewModel2
import org.lanralor.lending.madlibs.SearchViewState2

internal class SearchFilterSectionFiveOptions(
  private val state: SearchViewState2.ViewState,
  private val isIndividual: Boolean,
  private val viewModel: SearchViewModel2,
) {

  @Composable
  operator fun invoke() = renderOptionsFive(state, isIndividual, viewModel)

}

@Composable
private fun renderOptionsFive(
  state: SearchViewState2.ViewState,
  isIndividual: Boolean,
  viewModel: SearchViewModel2,
) {
  // Any ViewState other than Content fails this cast with ClassCastException.
  val currentSort = (state as SearchViewState2.ViewState.Content).criteria.sortMethod
  // The sorts reach CreateSortOrder in this order, so a new sort must be added here to be offered.
  val options = listOf(
    SortMethod.AmountLeftSort,
    SortMethod.ExpiringSoonSort,
    SortMethod.AmountLowToHighSort,
    SortMethod.AmountHighToLowSort,
    SortMethod.PersonalizedSort,
  )

  CreateSortOrder(
    selectedAny = isIndividual,
    currentlySelected = currentSort,
    sortList = options,
    filterSort = SearchFilterSectionFiveOptionSelect(viewModel)
  )
}
