/*
 * Shows the attribute criteria of a Content state through CreateAttributeBoxList. Each selection
 * arrives as an Int index, and SearchFilterSectionThreeOptionSelect passes it on to the view
 * model.
 */
package app.search.ui

import androidx.compose.runtime.Composable
import app.search2.SearchViewModel2
import org.lanralor.lending.madlibs.SearchViewState2

internal class SearchFilterSectionThreeOptions(
  private val state: SearchViewState2.ViewState,
  private val viewModel: SearchViewModel2,
) {

  @Composable
  operator fun invoke() = renderOptionsThree(state, viewModel)

}

@Composable
private fun renderOptionsThree(
  state: SearchViewState2.ViewState,
  viewModel: SearchViewModel2,
) = CreateAttributeBoxList(
  list = (state as SearchViewState2.ViewState.Content).criteria.attributeCriteria,
  filterAttribute = SearchFilterSectionThreeOptionSelect(viewModel)
)
