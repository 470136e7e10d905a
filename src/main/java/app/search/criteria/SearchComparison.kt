/*
 * Pairs a search criterion with a numeric score, printed as Comparison(criteria, score).
 */
package app.search.criteria

import org.lanralor.lending.network.search.SearchCriteria

data class SearchComparison(val criteria: SearchCriteria, val score: Double) {
    override fun toString(): String = "Comparison(criteria=$criteria, score=$score)"
}
