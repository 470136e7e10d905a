package app.analytics2

import app.tracking.SearchEvents

data class SearchEvent(private val searchTerm: String) : AnalyticsEvent {
    /**
     * The term is passed on exactly as given, without trimming.
     */
    override fun getTarget() = SearchEvents.search(searchTerm)
}
