package search

import kotlinx.coroutines.channels.Channel
import org.lanralor.lending.network.search.SearchCriteria

/**
 * The search criteria last chosen on the search screen; only the newest list is kept.
 */
object Search {
    val SEARCH_CRITERIA = Channel<List<SearchCriteria>>(Channel.CONFLATED)
}
