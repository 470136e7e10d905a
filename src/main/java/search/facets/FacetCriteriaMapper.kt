/*
 * Converts facet entries from a SearchFacetsQuery result into typed search criteria, returning
 * null whenever a required id or name is missing. Tag and theme entries are kept only if their
 * name appears, ignoring case, in an allowlist keyed by category. The first matching key that
 * SearchCategory.fromValue accepts sets the criteria's category. For the WHO category,
 * preferPlural may swap the name for its plural. Country names pass through
 * RefreshableSearchCriteriaRepository.formatName before use.
 */
package search.facets

import app.search.SearchCategory
import org.lanralor.lending.network.queries.SearchFacetsQuery
import org.lanralor.lending.search.model.criteria.ActivitySearchCriteria
import org.lanralor.lending.search.model.criteria.CountrySearchCriteria
import org.lanralor.lending.search.model.criteria.SectorSearchCriteria
import org.lanralor.lending.search.model.criteria.TagSearchCriteria
import org.lanralor.lending.search.model.criteria.ThemeSearchCriteria
import org.lanralor.lending.search.repository.RefreshableSearchCriteriaRepository

/**
 * Find category that contains the name, paired with that category's allowlisted names.
 */
private fun Map<String, List<String>>.findAllowlistEntry(name: String?) =
    name?.let { search ->
        entries
            .firstOrNull { (_, values) -> values.any { it.equals(search, ignoreCase = true) } }
            ?.let { (key, values) -> SearchCategory.fromValue(key)?.to(values) }
    }

/**
 * Names already in existingNames give null, so repeats are dropped; this check is case-sensitive,
 * unlike the allowlist lookup.
 */
fun SearchFacetsQuery.Activity.toActivityCriteria(existingNames: List<String>) = name
    ?.takeIf { name -> name !in existingNames }
    ?.let { name -> id?.let { ActivitySearchCriteria(it, name = name) } }

fun SearchFacetsQuery.Sector.toSectorCriteria() = name?.let { name ->
    id?.let { SectorSearchCriteria(it, name = name) }
}

/**
 * The name comes from the parameter, not the tag; a null id, a null name, an unlisted name or an
 * unknown category key yields null.
 */
fun SearchFacetsQuery.Tag.toTagCriteria(name: String?, allowlist: Map<String, List<String>>) = id?.let { tagId ->
    name?.let { tagName ->
        allowlist.findAllowlistEntry(tagName)?.let { (category, allowlistNames) ->
            val criteria = if (category == SearchCategory.WHO) tagName.preferPlural(allowlistNames) else tagName
            TagSearchCriteria(tagId, category, criteria)
        }
    }
}

fun SearchFacetsQuery.LoanThemeFilter.toThemeCriteria(allowlist: Map<String, List<String>>) = name
    ?.let { themeName ->
        allowlist.findAllowlistEntry(themeName)?.let { (category, allowlistNames) ->
            val criteria = if (category == SearchCategory.WHO) themeName.preferPlural(allowlistNames) else themeName
            ThemeSearchCriteria(category, criteria, id)
        }
    }

fun SearchFacetsQuery.CountryFacet.toCountryCriteria() = country
    ?.let {
        val name = it.name
        val isoCode = it.isoCode
        // Both name and ISO code are required, so either one missing drops the country.
        if (name == null || isoCode == null) {
            null
        } else {
            val normalized = RefreshableSearchCriteriaRepository.formatName(name)
            CountrySearchCriteria(name = normalized, code = isoCode)
        }
    }

/**
 * Uses the name with a trailing "s" when it lacks one and that form is allowlisted.
 */
private fun String.preferPlural(allowlistNames: List<String>): String {
    // Appends "s" unless one is already there: "Woman" becomes "Womans", while "Farmers" is kept.
    // An empty name becomes "s".
    val plural = if (isNotEmpty() && last().toString() == "s") this else "${this}s"
    // The plural is used only if it is an exact, case-sensitive entry in the allowlist; otherwise
    // the name is returned unchanged.
    return if (plural in allowlistNames) plural else this
}
