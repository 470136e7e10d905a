/*
 * Holds the search screen's state in one immutable data class, and every field has a default, so
 * calling the constructor with no arguments gives the starting state.
 */
package app.search2

import app.basket2.Basket
import app.basket2.LoanItem
import app.search.criteria.SearchCriteriaSuggestionProvider
import app.loans.query.PageCollection
import org.lanralor.lending.network.search.SearchCriteria
import app.search.SearchCategory
import y4.b_2
import y4.p_2
import y4.s0_2

/**
 * Fields typed b_2 start as s0_2, the lists start empty, totalCount starts at zero and the
 * nullable fields start null; since every field is a val, a changed state is a new instance.
 */
data class SearchViewState(
    val currentSearchCriteria: List<SearchCriteria> = emptyList(),
    val filteredSearchCriteria: b_2<List<SearchCriteria>> = s0_2,
    val userInput: String? = null,
    val selectedSearchType: SearchCategory? = null,
    val selectedCriteria: SearchCriteria? = null,
    val removedCriteria: SearchCriteria? = null,
    val showSearchView: Boolean = false,
    val searchCriteriaSuggestionProvider: b_2<SearchCriteriaSuggestionProvider> = s0_2,
    val loansRequest: b_2<PageCollection<LoanItem>> = s0_2,
    val trendingLoansRequest: b_2<PageCollection<LoanItem>> = s0_2,
    val showNoResults: Boolean = false,
    val cachedModels: List<LoanItem> = listOf(),
    val totalCount: Int = 0,
    val cachedBasket: Basket? = null
) : p_2
