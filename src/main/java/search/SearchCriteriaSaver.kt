package search

import org.lanralor.lending.network.search.SearchCriteria

/**
 * Hands search criteria from one screen to the next: the sender saves them before it navigates,
 * the search screen it opens reads them.
 */
object SearchCriteriaSaver {
    @Volatile
    var saved: SearchCriteria? = null
        private set

    fun save(criteria: SearchCriteria) {
        saved = criteria
    }
}
