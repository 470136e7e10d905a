/*
 * Renders one filter chip per attribute criterion as the content of a lazy list item. The caller
 * passes this object as a three-argument item content lambda, and invoke hands the scope, composer
 * and change flags to drawAltIdChips through the supplied composer.
 */
package app.search.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.search2.SearchFacetCriteria.AttributeCriteria
import app.search2.SearchViewModel2
import kotlin.jvm.internal.Lambda

internal class AltIdChipsItems(
    private val items: List<AttributeCriteria>,
    private val viewModel: SearchViewModel2,
) : Lambda<Unit>(3), (LazyItemScope, Composer, Int) -> Unit {

    @Composable
    private fun drawAltIdChips(item: LazyItemScope, composer: Composer, changed: Int) {
        // Chips follow list order, and an empty list draws nothing. Each chip is keyed by the
        // attribute id, and a null attribute name becomes an empty label.
        items.forEach { attribute ->
            FilterOptionChip(
                viewModel = viewModel,
                attributeId = attribute.attribute.id,
                label = attribute.attribute.name ?: "",
            )
        }
    }

    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        p2.compose { drawAltIdChips(p1, p2, p3) }
    }
}
