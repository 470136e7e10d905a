/*
 * Renders one filter chip per sector criterion as lazy list item content. invoke passes the item
 * scope, composer and change flags to drawIdNameChips, and every chip reports to the shared view
 * model.
 */
package app.search.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.search2.SearchFacetCriteria.SectorCriteria
import app.search2.SearchViewModel2
import kotlin.jvm.internal.Lambda

internal class IdNameChipsItems(
    private val items: List<SectorCriteria>,
    private val viewModel: SearchViewModel2,
) : Lambda<Unit>(3), (LazyItemScope, Composer, Int) -> Unit {

    @Composable
    private fun drawIdNameChips(item: LazyItemScope, composer: Composer, changed: Int) {
        // Each chip is keyed by the sector id, and a null sector name becomes an empty label. An
        // empty list draws nothing.
        items.forEach { sector ->
            FilterOptionChip(
                viewModel = viewModel,
                id = sector.sector.id,
                label = sector.sector.name ?: "",
            )
        }
    }

    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        p2.compose { drawIdNameChips(p1, p2, p3) }
    }
}
