/*
 * Models the state of a borrower profile screen: the parcelable ViewState subtypes Initial,
 * Loading, Content and Error, wrapped by BorrowerProfileViewState, plus sealed Action, Effect and
 * Result types. Action values are inputs such as retry, bookmark, share or fetching related rows
 * for a LoanItem, and Effect values are one-off outcomes such as navigation, sharing or opening a
 * web link. Result values describe loading outcomes, including fetched country, sector and related
 * loan rows. Each ViewState subtype writes its fields to a Parcel in a fixed order that its
 * Creator reads back in the same order, so the two must be changed together.
 */
package org.lanralor.lending.loandetails

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import app.errors.ApiError
import java.math.BigDecimal
import loandetails.LearnMoreDetails
import app.basket2.CategoryRow
import app.basket2.LoanItem
import org.lanralor.lending.core.share.ShareProvider
import org.lanralor.lending.navigation.bundles.BorrowerProfileBundle
import org.lanralor.lending.network.search.SearchCriteria
import y4.p_2

/**
 * Holds the screen's current ViewState and starts in Initial when none is given.
 */
data class BorrowerProfileViewState(
    val viewState: ViewState = ViewState.Initial
) : p_2 {

    /**
     * ViewState subtypes are Parcelable, so a state can be written into a Parcel and rebuilt from
     * it.
     */
    sealed class ViewState : Parcelable {

        object Initial : ViewState() {
            override fun describeContents(): Int = 0

            // The singleton carries no data; a single marker int is written.
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }

            class InitialCreator : Parcelable.Creator<Initial> {
                override fun createFromParcel(parcel: Parcel): Initial = Initial.apply {
                    // Reads back the marker int so the parcel position matches what writeToParcel
                    // wrote, then returns the shared singleton instead of creating an instance.
                    parcel.readInt()
                }

                override fun newArray(size: Int): Array<Initial?> = arrayOfNulls(size)
            }

            @JvmField val CREATOR: Parcelable.Creator<Initial> = InitialCreator()
        }

        /**
         * Loading is a plain class, so equality, hashing and toString are written by hand and
         * depend only on bundle.
         */
        class Loading constructor(
            val bundle: BorrowerProfileBundle? = null
        ) : ViewState() {

            override fun describeContents(): Int {
                return 0
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Loading) return false

                if (bundle != other.bundle) return false

                return true
            }

            override fun hashCode(): Int {
                // Kotlin's nullable hashCode extension returns 0 when bundle is null, so two
                // Loading states with no bundle hash alike.
                return bundle.hashCode()
            }

            override fun toString(): String {
                return "Loading(bundle=$bundle)"
            }


            override fun writeToParcel(out: Parcel, flags: Int) {
                // A null bundle is written as a null marker, and the Creator reads it back as
                // null.
                out.writeParcelable(bundle, flags)
            }

            class LoadingCreator : Parcelable.Creator<Loading> {
                /**
                 * Uses Loading's class loader to resolve the bundle class written by
                 * writeParcelable.
                 */
                override fun createFromParcel(parcel: Parcel): Loading = Loading(
                    parcel.readParcelable(Loading::class.java.getClassLoader()),
                    )

                override fun newArray(size: Int): Array<Loading?> = arrayOfNulls(size)
            }



            companion object {
                @JvmField val CREATOR: Parcelable.Creator<Loading> = LoadingCreator()
            }
        }

        /**
         * Content is a data class, so equals, hashCode and copy cover all seven fields, including
         * the three optional carousel rows.
         */
        data class Content(
            val loan: LoanItem,
            val manualLoanNoteSize: Double,
            val showsUntranslatedDescription: Boolean = false,
            val expandedStory: Boolean = false,
            val relatedRow: CategoryRow? = null,
            val countryRow: CategoryRow? = null,
            val sectorRow: CategoryRow? = null,

        ) : ViewState(), Parcelable {
            override fun describeContents(): Int = 0

            /**
             * writeValue tags each value with its type, which lets the nullable rows round-trip as
             * null.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeValue(loan)
                out.writeDouble(manualLoanNoteSize)
                // Booleans are stored as ints, with true as 1 and false as 0; the Creator treats
                // any nonzero int as true.
                out.writeInt(if (showsUntranslatedDescription) 1 else 0)
                out.writeInt(if (expandedStory) 1 else 0)
                out.writeValue(relatedRow)
                out.writeValue(countryRow)
                out.writeValue(sectorRow)
            }

            class ContentCreator : Parcelable.Creator<Content> {
                override fun createFromParcel(parcel: Parcel): Content = parcel.run {
                    val classLoader = Content::class.java.classLoader
                    // Reads in exactly the write order: loan, note size, the two flags, then
                    // related, country and sector rows.
                    Content(
                        loan = readValue(classLoader) as LoanItem,
                        manualLoanNoteSize = readDouble(),
                        showsUntranslatedDescription = readInt() != 0,
                        expandedStory = readInt() != 0,
                        relatedRow = readValue(classLoader) as CategoryRow?,
                        countryRow = readValue(classLoader) as CategoryRow?,
                        sectorRow = readValue(classLoader) as CategoryRow?,
                    )
                }

                override fun newArray(size: Int): Array<Content?> = arrayOfNulls(size)
            }

            companion object {
                @JvmField val CREATOR: Parcelable.Creator<Content> = ContentCreator()
            }
        }

        /**
         * Error keeps the optional bundle alongside the failure, and its hand-written equality
         * compares both fields.
         */
        class Error constructor(
            val bundle: BorrowerProfileBundle? = null,
            val error: Throwable? = null
        ) : ViewState() {

            override fun describeContents(): Int {
                return 0
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Error) return false

                if (bundle != other.bundle) return false
                if (error != other.error) return false

                return true
            }

            override fun hashCode(): Int {
                // Combines the hashes 31-style; for example, with both fields null the result is
                // 31 * 0 + 0 = 0.
                var result = bundle?.hashCode() ?: 0
                result = 31 * result + (error?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String {
                return "Error(bundle=$bundle, error=$error)"
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeParcelable(bundle, flags)
                // The error is written with Java serialization, which Throwable supports; a null
                // error reads back as null.
                out.writeSerializable(error)
            }

            class ErrorCreator : Parcelable.Creator<Error> {
                override fun createFromParcel(parcel: Parcel): Error = Error(
                    parcel.readParcelable(Error::class.java.getClassLoader()),
                    parcel.readSerializable() as Throwable?,
                )

                override fun newArray(size: Int): Array<Error?> = arrayOfNulls(size)
            }



            companion object {
                @JvmField val CREATOR: Parcelable.Creator<Error> = ErrorCreator()
            }
        }
    }

    /**
     * User-driven inputs to the screen; the Fetch* variants each carry the LoanItem whose country,
     * sector or related loans are requested.
     */
    sealed class Action {
        object Retry : Action()
        object Bookmark : Action()
        object Refresh : Action()
        data class FetchCountryLoans(val loan: LoanItem) : Action()
        data class FetchSectorLoans(val loan: LoanItem) : Action()
        data class FetchRelatedLoans(val loan: LoanItem) : Action()
        data class ShareStory(val details: ShareProvider.LoanInfo) : Action()
        data class LearnMoreClicked(val learnMoreDetails: LearnMoreDetails) : Action()
        object Dismiss : Action()
        object Back : Action()
        object Close : Action()
        data class CarouselViewAll(val definingCriteria: List<SearchCriteria>) : Action()
        /**
         * Carries the same amount and loan id fields as the LendNow effect.
         */
        data class ClickLendNow(val amountToLend: BigDecimal, val loanId: Int) : Action()
        data class ClickBorrowerProfile(val profileBundle: BorrowerProfileBundle) : Action()
    }

    /**
     * One-off outcomes that are kept out of ViewState and so are not written to a Parcel.
     */
    sealed class Effect {
        object Dismissed : Effect()
        data class LendNow(val amountToLend: BigDecimal, val loanId: Int) : Effect()
        data class ShareStory(val details: ShareProvider.LoanInfo) : Effect()
        data class ViewBorrowerProfile(val bundle: BorrowerProfileBundle) : Effect()
        data class ViewAllCategory(val definingCriteria: List<SearchCriteria>) : Effect()
        data class StartWebLink(val webLink: Uri) : Effect()
    }

    /**
     * Intermediate loading outcomes; ErrorLoadingLoan carries an ApiError, while ViewState.Error
     * holds a Throwable.
     */
    sealed class Result {
        object NotLoaded : Result()
        object Idle : Result()
        data class ErrorLoadingLoan(val error: ApiError) : Result()
        data class LoadingLoan(val borrowerProfileBundle: BorrowerProfileBundle?) : Result()
        /**
         * Has the same shape as FetchedCountryLoans: an id, a display name, the SearchCriteria
         * that defines the row, and its loans.
         */
        data class FetchedSectorLoans(
            val id: Int,
            val name: String,
            val searchCriteria: SearchCriteria,
            val loans: List<LoanItem>
        ) : Result()
        /**
         * Unlike the country and sector results, related loans carry only a name and the list,
         * with no id or criteria.
         */
        data class FetchedRelatedLoans(val name: String, val loans: List<LoanItem>) : Result()
        data class FetchedLoan(val loan: LoanItem) : Result()
        object Empty : Result()
        data class FetchedCountryLoans(
            val id: Int,
            val name: String,
            val searchCriteria: SearchCriteria,
            val loans: List<LoanItem>
        ) : Result()
    }

    /**
     * COUNTRY has rank 1 and SECTOR rank 2, each paired with a lowercase tag.
     */
    enum class LoanCategory(val rank: Int, private val tag: String) {
        COUNTRY(1, "country"),
        SECTOR(2, "sector");
        companion object
    }

}
