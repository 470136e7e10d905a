/*
 * Models the search filter for loans eligible for donor advised funds, holding only a category and
 * a display title. toSearchFilter ignores both fields and always sets dafEligible to true, so the
 * title affects only name, equality and the parcel. writeToParcel writes the category name and
 * then the title, and ParcelCreator reads them back in that same order, so the two must change
 * together.
 */
package org.lanralor.lending.search.model.criteria

import android.os.Parcel
import android.os.Parcelable
import api.schema.LoanSearchFilters
import app.search.SearchCategory
import app.util.toLowerUs
import input.toInput
import org.lanralor.lending.network.search.SearchCriteria

class DonorAdvisedFundEligibleSearchCriteria(
        override val type: SearchCategory = SearchCategory.WITH,
        private val title: String
) : SearchCriteria {
    /**
     * Derived from title through toLowerUs on every read, so it is never stored or parcelled
     * separately.
     */
    override val name: String
        get() = title.toLowerUs()

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type.name)
        out.writeString(title)
    }

    override fun toSearchFilter(): LoanSearchFilters {
        return LoanSearchFilters(
                dafEligible = true.toInput()
        )
    }

    override fun toString(): String {
        return "DonorAdvisedFundEligibleSearchCriteria(type=$type, title=$title)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DonorAdvisedFundEligibleSearchCriteria> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<DonorAdvisedFundEligibleSearchCriteria> {
        override fun createFromParcel(parcel: Parcel): DonorAdvisedFundEligibleSearchCriteria {
            // Reads fields in write order; the first string must be the name of a SearchCategory
            // constant for valueOf to resolve it.
            return DonorAdvisedFundEligibleSearchCriteria(
                    SearchCategory.valueOf(parcel.readString()),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DonorAdvisedFundEligibleSearchCriteria?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DonorAdvisedFundEligibleSearchCriteria) return false

        if (type != other.type) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        // Combines as 31 * type hash + title hash with Int wraparound, from the same two fields
        // that equals compares, so equal instances hash alike.
        result = 31 * result + title.hashCode()
        return result
    }
}
