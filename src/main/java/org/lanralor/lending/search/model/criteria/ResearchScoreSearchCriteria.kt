/*
 * Describes a search whose filter sets dafEligible to true, labelled by a title. The exposed name
 * is computed from the title with toLowerUs on each read. The Parcel, equals and hashCode all use
 * the raw title instead, so the title's original form survives a round trip. The Parcel holds the
 * category name and then the title.
 */
package org.lanralor.lending.search.model.criteria

import android.os.Parcel
import android.os.Parcelable
import api.schema.LoanSearchFilters
import app.search.SearchCategory
import app.util.toLowerUs
import input.wrap
import org.lanralor.lending.network.search.SearchCriteria

/**
 * A search criteria for the research score.
 *
 * @property title the title of the search criteria
 */
class ResearchScoreSearchCriteria(
    override val type: SearchCategory = SearchCategory.WITH,
    private val title: String
) : SearchCriteria {

    /**
     * Recomputed from title on every access rather than stored.
     */
    override val name: String get() {
        return title.toLowerUs()
    }

    /**
     * Only dafEligible is set; every other filter field keeps its constructor default.
     */
    override fun toSearchFilter(): LoanSearchFilters = LoanSearchFilters(
            dafEligible = true.wrap()
        )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the category name and then the raw title, not the derived name. createFromParcel must
     * read them in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(type.name)
            writeString(title)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ResearchScoreSearchCriteria> = ResearchScoreSearchCriteriaCreator()
    }

    override fun toString(): String {
        return "ResearchScoreSearchCriteria(type=$type, title=$title)"
    }

    /**
     * Compares the raw title rather than the derived name.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResearchScoreSearchCriteria) return false

        if (type != other.type) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }

    class ResearchScoreSearchCriteriaCreator : Parcelable.Creator<ResearchScoreSearchCriteria> {

        /**
         * The type is passed by position, so the WITH default is not used. A null string or an
         * unknown category name throws.
         */
        override fun createFromParcel(parcel: Parcel): ResearchScoreSearchCriteria {
            return ResearchScoreSearchCriteria(
                SearchCategory.valueOf(parcel.readString()!!),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<out ResearchScoreSearchCriteria?> {
            return arrayOfNulls(size)
        }
    }
}
