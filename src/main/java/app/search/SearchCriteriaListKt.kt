package app.search

import org.lanralor.lending.network.search.SearchCriteria

/**
 * Null returns the same list; otherwise a new list with x appended last.
 */
fun List<SearchCriteria>.replaceOrAddCriteria(x: SearchCriteria?) = when (x) {
    null -> this
    else -> this
        .toMutableList()
        .apply {
            // Only one criteria of this type may be present, so drop existing ones first
            if (x.isExclusive()) {
                removeAll { it::class == x::class }
            }

            add(x)
        }
}
