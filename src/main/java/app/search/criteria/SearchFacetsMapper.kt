/*
 * Turns a search facets query result and a region allowlist result into the criteria lists of a
 * FacetCriteriaProvider. The allowlist is resolved once at construction, while each list property
 * rebuilds its criteria from lend on every read. A missing lend section or list yields an empty
 * list, and null entries are dropped.
 */
package app.search.criteria

import data.result.Result2
import org.lanralor.lending.network.queries.SearchFacetsQuery
import org.lanralor.lending.search.model.criteria.ActivitySearchCriteria
import org.lanralor.lending.search.model.criteria.CountrySearchCriteria
import org.lanralor.lending.search.model.criteria.SectorSearchCriteria
import org.lanralor.lending.search.model.criteria.TagSearchCriteria
import org.lanralor.lending.search.model.criteria.ThemeSearchCriteria
import org.lanralor.lending.search.model.criteria.range.RegionSearchCriteria
import search.facets.toActivityCriteria
import search.facets.toCountryCriteria
import search.facets.toSectorCriteria
import search.facets.toTagCriteria
import search.facets.toThemeCriteria

class SearchFacetsMapper(
    queryResult: SearchFacetsQuery.Data,
    allowlistResult: Result2<Map<String, List<String>>>
) : FacetCriteriaProvider {

    private val lend = queryResult.lend
    /**
     * Success and Partial both supply their value, so partial allowlist data is still used;
     * Failure falls back to an empty map instead of failing construction.
     */
    private val regionAllowlist = when (allowlistResult) {
        is Result2.Success -> allowlistResult.value
        is Result2.Partial -> allowlistResult.value
        is Result2.Failure -> emptyMap<String, List<String>>()
    }

    override val activities: List<ActivitySearchCriteria>
        get() {
            // Collect all sector names
            val allSectorNames = lend?.sector?.mapNotNull { it?.name } ?: emptyList()

            // Each activity is converted against the full list of sector names, gathered once
            // before the mapping starts.
            return lend?.activity?.mapNotNull { activityFacet ->
                activityFacet?.let { it.toActivityCriteria(allSectorNames) }
            } ?: emptyList()
        }

    override val sectors: List<SectorSearchCriteria>
        get() = lend?.sector?.mapNotNull { sectorFacet ->
            sectorFacet?.let { it.toSectorCriteria() }
        } ?: emptyList()

    override val tags: List<TagSearchCriteria>
        get() = lend?.tag?.mapNotNull { tagCriteria ->
            val cleanName = tagCriteria?.name?.replace("#", "")
            // cleanName removes every '#', so '#woman-owned' becomes 'woman-owned'; it is null
            // when the facet or its name is null.
            tagCriteria?.let {
                it.toTagCriteria(cleanName, regionAllowlist)
            }
        } ?: emptyList()

    override val themes: List<ThemeSearchCriteria>
        get() = lend?.loanThemeFilter?.mapNotNull { themeFilter ->
            themeFilter?.let { it.toThemeCriteria(regionAllowlist) }
        } ?: emptyList()

    // Groups country ISO codes by region, keeping the order in which regions first appear
    override val regions: List<RegionSearchCriteria>
        get() = lend?.countryFacets?.fold(mutableMapOf<String?, MutableList<String?>>()) { acc, countryFacet ->
            val list = acc.getOrPut(countryFacet?.country?.region) { mutableListOf() }
            // Null ISO codes are kept for now, and a null facet or region goes under the null key.
            list.add(countryFacet?.country?.isoCode)
            return@fold acc
        }?.mapNotNull {
            toRegionCriteria(it)
        } ?: emptyList()

    override val countries: List<CountrySearchCriteria>
        get() = lend?.countryFacets?.mapNotNull { countryFacet ->
            countryFacet?.let { it.toCountryCriteria() }
        } ?: emptyList()

    private fun toRegionCriteria(entry: Map.Entry<String?, List<String?>>): RegionSearchCriteria? {
        // The null-region group is discarded, so countries without a region appear in no region
        // criterion.
        val key = entry.key ?: return null
        // Nulls are removed and duplicates collapse, so [KE, null, KE] becomes {KE}.
        val countryCodes = entry.value.filterNotNull().toSet()
        // The match ignores case but the key keeps its own spelling, so 'middle east' becomes 'The
        // middle east'.
        val title = if (key.equals("Middle East", ignoreCase = true)) "The $key" else key
        return RegionSearchCriteria(name = title, codes = countryCodes)
    }
}
