/*
 * Wraps the view model as a (SortMethod) -> Unit so the sort list can pass the chosen sort on to
 * selectSortOrder.
 */
package app.search.ui

import app.search2.SearchFacetCriteria.SortMethod
import app.search2.SearchViewModel2

internal class SearchFilterSectionFiveOptionSelect(
  private val viewModel: SearchViewModel2
) : (SortMethod) -> Unit {

  override fun invoke(sort: SortMethod) = selectOptionFive(sort)

  private fun selectOptionFive(sort: SortMethod) {
    selectSortOrder(viewModel, sort)
  }
}
