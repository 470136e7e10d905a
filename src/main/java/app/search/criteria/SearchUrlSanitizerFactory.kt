/*
 * Builds a new SearchUrlSanitizer on each call; nothing is shared.
 */
package app.search.criteria

class SearchUrlSanitizerFactory {

    fun create(): SearchUrlSanitizer {
        return SearchUrlSanitizer()
    }
}
