/*
 * Renders one filter chip per group criterion as lazy list item content, with every chip bound to
 * the same view model. invoke routes the item scope, composer and change flags into
 * drawSecondaryChips.
 */
package app.search.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalContext
import app.search2.SearchFacetCriteria.GroupCriteria
import app.search2.SearchFacetCriteria.GroupOption.AnyGroupOption
import app.search2.SearchViewModel2
import kotlin.jvm.internal.Lambda

internal class ChoiceChipsSecondary(
    private val items: List<GroupCriteria>,
    private val viewModel: SearchViewModel2,
) : Lambda<Unit>(3), (LazyItemScope, Composer, Int) -> Unit {

    @Composable
    private fun drawSecondaryChips(item: LazyItemScope, composer: Composer, changed: Int) {
        // Each label is resolved from the criterion's own option with the current Android context,
        // which is only provided during composition. Chips follow list order, and an empty list
        // draws nothing.
        items.forEach { choice ->
            FilterOptionChip(
                viewModel = viewModel,
                groupOption = AnyGroupOption,
                label = groupOptionLabel(choice.option, LocalContext.current),
            )
        }
    }

    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        p2.compose { drawSecondaryChips(p1, p2, p3) }
    }
}
