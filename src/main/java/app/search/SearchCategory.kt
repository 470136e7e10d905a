/*
 * Lists the search categories. fromValue matches a name case-insensitively, so "where" gives
 * WHERE, and returns null when nothing matches.
 */
package app.search

enum class SearchCategory {
    WHO,
    WHERE,
    WHAT,
    WITH;

    companion object {
        fun fromValue(value: String): SearchCategory? {
            SearchCategory.values().forEach {
                if (it.name.equals(value, ignoreCase = true)) {
                    return it
                }
            }
            return null
        }
    }
}
