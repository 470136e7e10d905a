/*
 * Renders one filter chip per country criterion as lazy list item content. invoke passes the item
 * scope, composer and change flags to drawCountryChips, and every chip reports to the shared view
 * model.
 */
package app.search.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.search2.SearchFacetCriteria.CountryCriteria
import app.search2.SearchViewModel2
import kotlin.jvm.internal.Lambda

internal class CountryChipsItems(
    private val items: List<CountryCriteria>,
    private val viewModel: SearchViewModel2,
) : Lambda<Unit>(3), (LazyItemScope, Composer, Int) -> Unit {

    @Composable
    private fun drawCountryChips(item: LazyItemScope, composer: Composer, changed: Int) {
        // Each criterion yields a single-element code list. When the nested country is null, both
        // that code and the label fall back to an empty string.
        items.forEach { countries ->
            FilterOptionChip(
                viewModel = viewModel,
                countryIsoCodes = listOf(countries.country.country?.isoCode ?: ""),
                label = countries.country.country?.name ?: "",
            )
        }
    }

    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        p2.compose { drawCountryChips(p1, p2, p3) }
    }
}
