package filters

import org.lanralor.lending.network.search.SearchCriteria

/**
 * Hands a search criteria from one screen to the loan search it opens, outside the navigation
 * arguments: the opening screen sets it just before it navigates, the search takes it once.
 */
object SearchCriteriaHolder {

    private var pending: SearchCriteria? = null

    fun setCriteria(criteria: SearchCriteria) {
        pending = criteria
    }

    /** The criteria set last, which is cleared so that it applies once; null when none is set. */
    fun takeCriteria(): SearchCriteria? = pending.also { pending = null }
}
