/*
 * Wraps one search term and passes it to SearchEvents.search as its target.
 */
package app.analytics2

import app.tracking.SearchEvents

data class SearchEvent(private val searchTerm: String) : AnalyticsEvent {
    override val target get() = SearchEvents.search(searchTerm)
}
