/*
 * A location criterion whose display name is itself sent as the city-state filter value. Parcel
 * support stores only the category and the name.
 */
package org.lanralor.lending.search.model.criteria

import android.os.Parcel
import android.os.Parcelable
import api.input.toFilter
import api.schema.LoanSearchFilters
import app.search.SearchCategory
import org.lanralor.lending.network.search.SearchCriteria

data class CityStateSearchCriteria(
    override val type: SearchCategory = SearchCategory.WHERE,
    override val name: String
) : SearchCriteria {

    /**
     * Unlike the country criterion, the filter value here is the name, not a separate code.
     */
    override fun toSearchFilter(): LoanSearchFilters {
        return LoanSearchFilters(
            cityStateList = listOf(name).toFilter()
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        // The category is written first, then the name, and createFromParcel must read them in
        // that order.
        out.writeString(type.name)
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CityStateSearchCriteria> =
            CityStateSearchCriteriaCreator()
    }

    class CityStateSearchCriteriaCreator : Parcelable.Creator<CityStateSearchCriteria> {

        override fun createFromParcel(parcel: Parcel): CityStateSearchCriteria {
            return CityStateSearchCriteria(
                SearchCategory.valueOf(parcel.readString()!!),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CityStateSearchCriteria?> {
            return arrayOfNulls(size)
        }
    }
}
