package search

import org.lanralor.lending.network.search.SearchCriteria

/**
 * Hands search criteria from one screen to the search screen it opens: set before navigating,
 * held for the screen that shows the results.
 */
object SearchCriteriaStore {

    private var pending: List<SearchCriteria>? = null

    @Synchronized
    fun setCriteria(criteria: List<SearchCriteria>) {
        pending = criteria
    }

    /** The criteria last set, or null when none was. */
    @Synchronized
    fun current(): List<SearchCriteria>? = pending
}
