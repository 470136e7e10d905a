package search

import org.lanralor.lending.network.search.SearchCriteria

/**
 * Hands one search criterion to the search screen that the sender opens next, through
 * [SearchCriteriaStore].
 */
object SearchCriteriaSaver {
    fun save(criteria: SearchCriteria) {
        SearchCriteriaStore.setCriteria(listOf(criteria))
    }
}
