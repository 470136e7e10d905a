/*
 * Collects every active filter from the Content state and hands them to DisplayFilterChips as five
 * lists, one per facet, together with the view model used by the chips. It runs as lazy list item
 * content through invoke, and any state other than Content makes the cast throw.
 */
package app.search.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.search2.SearchFacetCriteria.GenderOption.AnyGenderOption
import app.search2.SearchFacetCriteria.GroupOption.AnyGroupOption
import app.search2.SearchFacetCriteria.RegionCriteria
import app.search2.SearchViewModel2
import kotlin.jvm.internal.Lambda
import org.lanralor.lending.madlibs.SearchViewState2.ViewState
import org.lanralor.lending.madlibs.SearchViewState2.ViewState.Content

internal class FilterSectionsItem(
    private val state: ViewState,
    private val viewModel: SearchViewModel2,
) : Lambda<Unit>(3), (LazyItemScope, Composer, Int) -> Unit {

    @Composable
    private fun composeSections(item: LazyItemScope, composer: Composer, changed: Int) {
        (state as Content).let { content ->
            val genders = content.criteria.genderCriteria
                .filter { it.isSelected == true && it.option != AnyGenderOption }

            val sectors = content.criteria.sectorCriteria
                .filter { it.isSelected == true }

            val attributes = content.criteria.attributeCriteria
                .filter { it.isSelected == true }

            val groups = content.criteria.groupCriteria
                .filter { it.isSelected == true && it.option != AnyGroupOption }

            // Countries are nested inside regions, so they are flattened first. For example,
            // region A holding DE (selected) and FR, plus region B holding IT (selected), gives
            // activeCountries [DE, IT] in region order.
            val countries = content.criteria.regionCriteria
                .flatMap(RegionCriteria::countries)

            val activeCountries = countries
                .filter { it.isSelected == true }

            DisplayFilterChips(genders, sectors, attributes, groups, activeCountries, viewModel)
        }
    }

    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        p2.compose { composeSections(p1, p2, p3) }
    }
}
