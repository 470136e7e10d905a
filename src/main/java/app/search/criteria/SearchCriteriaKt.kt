/*
 * Merges a criteria list into one LoanSearchFilters, left to right.
 */
package app.search.criteria

import api.schema.LoanSearchFilters
import search.facets.merge
import org.lanralor.lending.network.search.SearchCriteria

fun List<SearchCriteria>.combineAll(): LoanSearchFilters {
    // An empty list makes reduce throw.
    return map(SearchCriteria::toSearchFilter)
        .reduce { acc, next -> acc.merge(next) }
}
