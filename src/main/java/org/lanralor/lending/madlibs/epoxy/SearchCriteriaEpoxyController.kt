/*
 * Turns the search view state into criteria rows for an Epoxy list. With no typed text it shows
 * basket-based suggestions, headed by a placeholder for every category except WITH; otherwise it
 * shows the filtered criteria. A row is marked selected when it is in the current criteria, or
 * when it is the placeholder of a category that has nothing chosen. Row clicks, removals and
 * resets go to the Callbacks set by the host, and are dropped while callbacks is null.
 */
package org.lanralor.lending.madlibs.epoxy

import app.search.SearchCategory
import com.airbnb.epoxy.TypedEpoxyController
import app.search3.SearchCriteriaItemView
import app.search3.SearchCriteriaListItemModel as SearchCriteriaListItemModel_
import org.lanralor.lending.network.search.SearchCriteria
import org.lanralor.lending.search.model.criteria.PlaceholderSearchCriteria
import app.resources2.StringProvider
import app.search2.SearchViewState
import app.search.criteria.SearchCriteriaSuggestionProvider
import app.util.ifBothNonNull

class SearchCriteriaEpoxyController(private val stringProvider: StringProvider) : TypedEpoxyController<SearchViewState>() {

    /**
     * Read inside each row's lambdas when the event fires, so it can be assigned after models are
     * built.
     */
    var callbacks: Callbacks? = null

    override fun buildModels(searchViewState: SearchViewState?) {
        // A null state builds no models, so the list is emptied.
        if (searchViewState == null) {
            return
        }

        // invoke() yields null when there is no suggestion provider.
        val searchCriteriaSuggestionProvider: SearchCriteriaSuggestionProvider? = searchViewState.searchCriteriaSuggestionProvider()
        val selectedCriteria: List<SearchCriteria> = searchViewState.currentSearchCriteria
        ifBothNonNull(searchCriteriaSuggestionProvider, searchViewState.selectedSearchType) { provider, type ->
            val userInput = searchViewState.userInput
            val hasUserInput = !userInput.isNullOrEmpty() && searchViewState.selectedSearchType != null
            var criteriaList: List<SearchCriteria>
            if (!hasUserInput) {
                // The user hasn't input any text, so we can suggest default criteria.
                val basket = searchViewState.cachedBasket
                // The basket id is only passed when a cached basket exists and has free credits;
                // otherwise suggestions are asked for with null.
                val basketId = if (basket != null && basket.hasFreeCredits) basket.basketId else null

                criteriaList = provider.suggestForBasket(type, basketId).toMutableList()

                // Unless the type is WITH, we insert a placeholder criteria first.
                if (searchViewState.selectedSearchType != SearchCategory.WITH) {
                    // Index 0 puts the placeholder above every suggestion.
                    criteriaList.add(0, type.placeholderFor(stringProvider))
                }
            } else {
                // The user has input some text, so we want to present filtered data
                // that matches what they're typing
                criteriaList = searchViewState.filteredSearchCriteria() ?: emptyList()
            }

            criteriaList.forEach { criteria ->
                val isPlaceholder = criteria is PlaceholderSearchCriteria
                // True only for a placeholder whose type has no selected criteria; for example,
                // with WHO criteria selected, the WHO placeholder is shown unselected.
                val isPlaceholderSelection = !selectedCriteria.any { it.type == criteria.type } && isPlaceholder

                SearchCriteriaListItemModel_().apply {
                    // Epoxy tells models apart by this id, so criteria names must be distinct
                    // within one list.
                    id("searchCriteriaListItem_${criteria.name}")
                    withPopulateModel(
                        SearchCriteriaItemView.Model(
                            criteria,
                            selectedCriteria.contains(criteria) || isPlaceholderSelection,
                            isPlaceholder
                        )
                    )

                    // The lambda's own criteria parameter shadows the loop variable, so the
                    // callback gets the value the view reports.
                    withSearchCriteriaSelection { criteria ->
                        callbacks?.onCriteriaClicked(criteria)
                    }

                    // Removal is reported as a toggle with shouldClose set to true.
                    withSearchCriteriaRemoved { criteria ->
                        callbacks?.onCriteriaToggled(criteria, true)
                    }

                    // Reset uses the loop's criteria type, not a value from the view.
                    withOnReset { callbacks?.onTypeSelected(criteria.type) }
                }.also(this::add)
            }
        }
    }

    interface Callbacks {
        fun onCriteriaToggled(criteria: SearchCriteria, shouldClose: Boolean)
        fun onCriteriaClicked(criteria: SearchCriteria)
        fun onTypeSelected(type: SearchCategory)
    }
}
