/*
 * Describes a search whose filter sets isMatched to true, labelled by a title. The exposed name is
 * derived from the title with toLowerUs on every read. The Parcel, equals and hashCode all use the
 * raw title, so the title's original form is kept across a round trip. The Parcel holds the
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
 * A search criteria for value matched loans.
 *
 * @property title the title of the search criteria
 */
class ValueMatchedSearchCriteria(
    override val type: SearchCategory = SearchCategory.WITH,
    private val title: String
) : SearchCriteria {

    /**
     * Computed from title on each access; nothing extra is stored.
     */
    override val name: String get() {
        return title.toLowerUs()
    }

    /**
     * Only isMatched is set; every other filter field keeps its constructor default.
     */
    override fun toSearchFilter(): LoanSearchFilters = LoanSearchFilters(
            isMatched = true.wrap()
        )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the raw title, not name, after the category name. createFromParcel reads in the same
     * order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(type.name)
            writeString(title)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ValueMatchedSearchCriteria> = ValueMatchedSearchCriteriaCreator()
    }

    override fun toString(): String {
        return "ValueMatchedSearchCriteria(type=$type, title=$title)"
    }

    /**
     * Compares the raw title rather than the derived name, together with type.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ValueMatchedSearchCriteria) return false

        if (type != other.type) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }

    class ValueMatchedSearchCriteriaCreator : Parcelable.Creator<ValueMatchedSearchCriteria> {

        /**
         * Passes the category by position, so the WITH default is unused. A null string or an
         * unknown category name throws.
         */
        override fun createFromParcel(parcel: Parcel): ValueMatchedSearchCriteria {
            return ValueMatchedSearchCriteria(
                SearchCategory.valueOf(parcel.readString()!!),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<out ValueMatchedSearchCriteria?> {
            return arrayOfNulls(size)
        }
    }
}
