/*
 * Passes a sector index reported by the list on to selectSector on the held view model.
 */
package app.search.ui

import app.search2.SearchViewModel2

internal class SearchFilterSectionTwoOptionSelect(
  private val viewModel: SearchViewModel2
) : (Int) -> Unit {

  override fun invoke(index: Int) = selectOptionTwo(index)

  private fun selectOptionTwo(index: Int) {
    selectSector(viewModel, index)
  }
}
