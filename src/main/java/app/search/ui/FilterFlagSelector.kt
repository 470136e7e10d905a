/*
 * Maps the whole search view state to its login flag, for use as a selector.
 */
package app.search.ui

import kotlin.jvm.internal.Lambda
import org.lanralor.lending.madlibs.SearchViewState2

internal object FilterFlagSelector : Lambda<Boolean>(1), (SearchViewState2) -> Boolean {
    override fun invoke(it: SearchViewState2): Boolean = it.isLoggedIn
}
