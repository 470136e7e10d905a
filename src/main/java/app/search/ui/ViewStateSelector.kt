/*
 * Extracts the nested viewState from the search view state, so callers can observe only that part.
 */
package app.search.ui

import kotlin.jvm.internal.Lambda
import org.lanralor.lending.madlibs.SearchViewState2

internal object ViewStateSelector : Lambda<SearchViewState2.ViewState>(1), (SearchViewState2) -> SearchViewState2.ViewState {
    override fun invoke(it: SearchViewState2): SearchViewState2.ViewState = it.viewState
}
