/*
 * Search navigation destinations, each with its own fixed route string.
 */
package app.search.ui

sealed class SearchRoute(val route: String) {
    object SearchHomeRoute : SearchRoute("search_home")
    object SearchFiltersRoute : SearchRoute("search_filters")
}
