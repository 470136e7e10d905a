/*
 * Wraps the view model as a (GroupOption) -> Unit so the group list can report a tapped option,
 * which is passed on to selectGroup.
 */
package app.search.ui

import app.search2.SearchFacetCriteria.GroupOption
import app.search2.SearchViewModel2

internal class SearchFilterSectionFourOptionSelect(
  private val viewModel: SearchViewModel2
) : (GroupOption) -> Unit {

  override fun invoke(option: GroupOption) = selectOptionFour(option)

  private fun selectOptionFour(option: GroupOption) {
    selectGroup(viewModel, option)
  }
}
