/*
 * Data types for a loan search screen. SearchViewState2 holds a login flag and a Parcelable
 * ViewState that is initial, loading, failed or showing content. Action lists the requests the
 * screen can make, such as loading pages, refreshing, clearing filters and picking sort or filter
 * options. Result2 and Effect describe loaded data, criteria changes and a one-off profile
 * navigation.
 */
package org.lanralor.lending.madlibs

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import app.basket2.LoanItem
import app.loans.query.PageCollection
import app.search2.SearchFacetCriteria
import org.lanralor.lending.navigation.bundles.BorrowerProfileBundle
import state.UiState

/**
 * A default-constructed state is Initial and logged out.
 */
data class SearchViewState2(
    val viewState: ViewState = ViewState.Initial,
    val isLoggedIn: Boolean = false,
) : UiState {

    sealed class ViewState : Parcelable {

        @Parcelize
        object Initial : ViewState()

        @Parcelize
        object Loading : ViewState()

        /**
         * The cause defaults to null, so an Error can be built without one.
         */
        @Parcelize
        data class Error(val error: Throwable? = null) : ViewState()

        // Criteria and loan pages are not Parcelable and are written as raw values
        @Parcelize
        data class Content(
            val isLoading: Boolean,
            val totalCount: Int,
            val criteria: @RawValue SearchFacetCriteria,
            val loanPages: List<@RawValue PageCollection<LoanItem>>
        ) : ViewState()

    }

    sealed class Action {
        object LoadInitial : Action()
        class ViewBorrowerProfile(val loan: BorrowerProfileBundle) : Action()

        /**
         * The criteria travel with the offset, so the next page is requested with the same filters
         * as the pages already shown.
         */
        data class LoadNextLoans(val criteria: SearchFacetCriteria, val offset: Int) : Action()
        data class Refresh(val criteria: SearchFacetCriteria) : Action()

        object ClearCriteria : Action()

        /**
         * Each Select action carries one chosen value. Country is the exception and takes a list
         * of ISO codes, so several countries can be picked in one action.
         */
        data class SelectSortMethod(val sortEnum: SearchFacetCriteria.SortMethod) : Action()
        data class SelectAttributeCriteria(val attributeId: Int) : Action()
        data class SelectGenderCriteria(val genderOption: SearchFacetCriteria.GenderOption) : Action()
        data class SelectGroupCriteria(val groupOption: SearchFacetCriteria.GroupOption) : Action()
        data class SelectCountryCriteria(val countryIsoCodes: List<String>) : Action()
        data class SelectSectorCriteria(val sectorId: Int) : Action()
    }


    sealed class Result2 {
        object InitialLoading : Result2()
        object NoOp : Result2()
        /**
         * The loan page is nullable while each facet list is not, so facets can arrive even when
         * no loans do.
         */
        data class InitialLoansAndFacetsLoaded(
            val totalCount: Int,
            val loans: PageCollection<LoanItem>?,
            val genderCriteria: List<SearchFacetCriteria.GenderCriteria>,
            val groupCriteria: List<SearchFacetCriteria.GroupCriteria>,
            val regionCriteria: List<SearchFacetCriteria.RegionCriteria>,
            val sectorCriteria: List<SearchFacetCriteria.SectorCriteria>,
            val attributeCriteria: List<SearchFacetCriteria.AttributeCriteria>
        ) : Result2()

        object Empty : Result2()

        /**
         * Every field defaults to null, so one instance can carry any subset of new selections and
         * leave the others unset.
         */
        data class SelectAndUpdateCriteria(
            val newSortMethod: SearchFacetCriteria.SortMethod? = null,
            val newGenderCriteria: SearchFacetCriteria.GenderOption? = null,
            val newGroupCriteria: SearchFacetCriteria.GroupOption? = null,
            val newCountryCriteria: List<String>? = null,
            val newSectorCriteria: Int? = null,
            val newAttributeCriteria: Int? = null
        ) : Result2()

        data class NextLoansLoaded(val loans: PageCollection<LoanItem>?) : Result2()

    }

    /**
     * The borrower profile bundle here matches the one carried by the ViewBorrowerProfile action.
     */
    sealed class Effect {
        data class ViewBorrowerProfile(val bundle: BorrowerProfileBundle) : Effect()
    }

}
