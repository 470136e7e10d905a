/*
 * Draws the collapsible gender filter section: a header titled from string resources, then a card
 * whose content is FilterSectionBody, then a divider. The header colour signals whether a specific
 * gender is chosen. The body receives the same state and view model, so header and body read the
 * same Content snapshot.
 */
package app.search.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.stringResource
import app.search2.SearchFacetCriteria.GenderOption.AnyGenderOption
import app.search2.SearchViewModel2
import app.search2.StringResources
import kotlin.jvm.internal.Lambda
import org.lanralor.lending.madlibs.SearchViewState2.ViewState
import org.lanralor.lending.madlibs.SearchViewState2.ViewState.Content
import theme.AppTheme

internal class FilterSectionHeader(
    private val state: ViewState,
    private val viewModel: SearchViewModel2,
) : Lambda<Unit>(3), (LazyItemScope, Composer, Int) -> Unit {

    @Composable
    private fun composeSectionHeader(item: LazyItemScope, composer: Composer, changed: Int) {
        val header = stringResource(id = StringResources.filterHeader)

        // A criterion counts as active only when isSelected is exactly true (not null) and it is
        // not the any-gender option. For example, if only AnyGenderOption is selected, the header
        // keeps the primary text colour. As with the body, state must be Content or the cast
        // throws.
        val anySelected = (state as Content).criteria.genderCriteria
            .any { choice ->
                choice.isSelected == true && choice.option != AnyGenderOption
            }

        val headerColor = if (anySelected) {
            AppTheme.colors.accent
        } else {
            AppTheme.colors.text.primary
        }

        // The card starts expanded. Its content lambda builds a new FilterSectionBody on each
        // composition and invokes it with the current composer and no change flags.
        ExpandableCard(title = header,
            contentColor = headerColor,
            expandedInitially = true,
            content = { FilterSectionBody(state, viewModel)(currentComposer, 0) })

        // The divider is drawn after the card, so it separates this section from the next item.
        DividerForSearch()
    }

    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        p2.compose { composeSectionHeader(p1, p2, p3) }
    }
}
