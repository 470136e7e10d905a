/*
 * Models a named, described row of loans, optionally with the search criteria that define it, plus
 * a nested headline and optional sub-headline pair.
 */
package app.basket2

import org.lanralor.lending.network.search.SearchCriteria

data class CategoryRow(
    val id: Int,
    val name: String,
    val description: String,
    val loans: List<LoanItem>,
    val definingCriteria: List<SearchCriteria>? = null
) {
    data class Headline(
        val headline: String,
        val subHeadline: String?
    )
}
