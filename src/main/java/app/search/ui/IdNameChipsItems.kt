package app.search.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.search2.SearchFacetCriteria.SectorCriteria
import app.search2.SearchViewModel2
import kotlin.jvm.internal.Lambda

/**
 * Lazy list item that emits one chip per sector criterion, each carrying that sector's id.
 */
internal class IdNameChipsItems(
    private val items: List<SectorCriteria>,
    private val viewModel: SearchViewModel2,
) : Lambda<Unit>(3), (LazyItemScope, Composer, Int) -> Unit {

    /**
     * A sector with a null name still gets a chip, but with no label text.
     */
    private fun drawIdNameChips(item: LazyItemScope, composer: Composer, changed: Int) {
        items.forEach { sector ->
            filterOptionChip(
                viewModel = viewModel,
                sectorId = sector.sector.id,
                text = sector.sector.name ?: "",
            )
        }
    }

    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        drawIdNameChips(p1, p2, p3)
    }
}
