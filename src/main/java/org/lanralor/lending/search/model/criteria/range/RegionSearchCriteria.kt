/*
 * Represents a location criterion holding a set of country codes, turns it into a country filter
 * for loan search, and parcels it as category name, display name, code count, then each code.
 */
package org.lanralor.lending.search.model.criteria.range

import android.os.Parcel
import android.os.Parcelable
import app.search.SearchCategory
import input.toInput
import org.lanralor.lending.network.search.SearchCriteria
import api.schema.LoanSearchFilters

data class RegionSearchCriteria(
    override val type: SearchCategory = SearchCategory.WHERE,
    override val name: String,
    val codes: Set<String>
) : SearchCriteria {
    /**
     * Reads fields in the same order writeToParcel writes them; a null string fails the non-null
     * assertion.
     */
    constructor(parcel: Parcel) : this(
        SearchCategory.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        mutableSetOf<String>().apply {
            // The stored count sets how many codes follow, so a count of 2 reads two strings.
            repeat(parcel.readInt()) {
                this.add(parcel.readString()!!)
            }
        }
    )

    override fun toSearchFilter(): LoanSearchFilters {
        return LoanSearchFilters(
            country = codes.toList().toInput()
        )
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type.name)
        out.writeString(name)
        // Writing the size first lets the reader know how many strings to take.
        out.writeInt(codes.size)
        codes.forEach { out.writeString(it) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RegionSearchCriteria> {
        override fun createFromParcel(parcel: Parcel): RegionSearchCriteria {
            return RegionSearchCriteria(parcel)
        }

        override fun newArray(size: Int): Array<RegionSearchCriteria?> {
            return arrayOfNulls(size)
        }
    }
}
