/*
 * Renders the third filter section as an expandable card of attribute options, with a divider
 * below it. The title turns to the accent colour as soon as any attribute criterion is selected.
 * It stays secondary when none is selected, and also when the list is empty.
 */
package app.search.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.search2.SearchViewModel2
import app.search2.StringResources
import app.ui.buttons.ThemeAccessor
import org.lanralor.lending.madlibs.SearchViewState2

/**
 * Holds its inputs so the section can be invoked later inside a lazy list item.
 */
internal class SearchFilterSectionThree(
  private val state: SearchViewState2.ViewState,
  private val viewModel: SearchViewModel2,
) {

  @Composable
  operator fun invoke(lazyItemScope: LazyItemScope) = renderSectionThree(lazyItemScope, state, viewModel)

}

@Composable
private fun renderSectionThree(
  @Suppress("UNUSED_PARAMETER") lazyItemScope: LazyItemScope,
  state: SearchViewState2.ViewState,
  viewModel: SearchViewModel2,
) {

  // SECTION THREE
  ExpandableCard(
    title = stringResource(StringResources.sectionThreeTitle),
    contentColor =
      if ((state as SearchViewState2.ViewState.Content).criteria.attributeCriteria.any { it.isSelected == true }) {
        ThemeAccessor.colors.accent
      } else ThemeAccessor.colors.text.secondary
  ) {
    SearchFilterSectionThreeOptions(state = state, viewModel = viewModel)()
  }
  DividerForSearch()
}
