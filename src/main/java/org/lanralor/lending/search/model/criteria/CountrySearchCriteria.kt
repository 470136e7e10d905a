/*
 * A location criterion that shows a country name but filters by its code. The category, name and
 * code are all carried through a Parcel.
 */
package org.lanralor.lending.search.model.criteria

import android.os.Parcel
import android.os.Parcelable
import api.input.toFilter
import api.schema.LoanSearchFilters
import app.search.SearchCategory
import org.lanralor.lending.network.search.SearchCriteria

data class CountrySearchCriteria(
    override val type: SearchCategory = SearchCategory.WHERE,
    override val name: String,
    val code: String
) : SearchCriteria {

    /**
     * Only code reaches the filter; name is used for display and parcelling.
     */
    override fun toSearchFilter(): LoanSearchFilters {
        return LoanSearchFilters(
            country = listOf(code).toFilter()
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        // Three strings are written in order: category, name, code. Reading them in another order
        // would silently swap name and code, since both are plain strings.
        out.writeString(type.name)
        out.writeString(name)
        out.writeString(code)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CountrySearchCriteria> = CountrySearchCriteriaCreator()
    }

    class CountrySearchCriteriaCreator : Parcelable.Creator<CountrySearchCriteria> {

        override fun createFromParcel(parcel: Parcel): CountrySearchCriteria {
            return CountrySearchCriteria(
                SearchCategory.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CountrySearchCriteria?> {
            return arrayOfNulls(size)
        }
    }
}
