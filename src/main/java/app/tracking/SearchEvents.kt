/*
 * Builds a lend-category search event whose prop is the search term.
 */
package app.tracking

object SearchEvents {
    fun search(searchTerm: String) = EventFactory.buildEvent(
        category = "lend",
        action = "search",
        prop = searchTerm,
    )
}
