/*
 * Renders one filter chip per gender criterion as lazy list item content, with every chip bound to
 * the same view model. invoke routes the item scope, composer and change flags into
 * drawChoiceChips.
 */
package app.search.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalContext
import app.search2.SearchFacetCriteria.GenderCriteria
import app.search2.SearchFacetCriteria.GenderOption.AnyGenderOption
import app.search2.SearchViewModel2
import kotlin.jvm.internal.Lambda

internal class ChoiceChipsItems(
    private val items: List<GenderCriteria>,
    private val viewModel: SearchViewModel2,
) : Lambda<Unit>(3), (LazyItemScope, Composer, Int) -> Unit {

    @Composable
    private fun drawChoiceChips(item: LazyItemScope, composer: Composer, changed: Int) {
        // Each label is resolved from the criterion's own option using the current Android
        // context. LocalContext is only provided during composition, so this must run inside it.
        // An empty list draws no chips.
        items.forEach { choice ->
            FilterOptionChip(
                viewModel = viewModel,
                genderOption = AnyGenderOption,
                label = genderOptionLabel(choice.option, LocalContext.current),
            )
        }
    }

    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        p2.compose { drawChoiceChips(p1, p2, p3) }
    }
}
