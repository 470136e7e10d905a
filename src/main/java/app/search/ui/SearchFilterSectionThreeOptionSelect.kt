/*
 * Turns an attribute index reported by the list into a selectAttribute call on the held view
 * model.
 */
package app.search.ui

import app.search2.SearchViewModel2

internal class SearchFilterSectionThreeOptionSelect(
  private val viewModel: SearchViewModel2
) : (Int) -> Unit {

  override fun invoke(index: Int) = selectOptionThree(index)

  private fun selectOptionThree(index: Int) {
    selectAttribute(viewModel, index)
  }
}
