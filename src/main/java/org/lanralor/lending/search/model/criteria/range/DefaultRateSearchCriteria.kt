/*
 * Holds a parcelable default rate filter whose name is given directly rather than derived from a
 * title. It has no RangeStep constructor, so callers must supply a ready SearchCriteriaRange.
 * toSearchFilter fills the same defaultRate field that DefaultLossRateSearchCriteria fills.
 */
package org.lanralor.lending.search.model.criteria.range

import android.os.Parcel
import android.os.Parcelable
import inputs.inputOf
import ranges.formatRange
import api.schema.LoanSearchFilters
import app.search.SearchCategory

data class DefaultRateSearchCriteria(
    override val type: SearchCategory = SearchCategory.WITH,
    override val name: String,
    val range: SearchCriteriaRange
) : RangedSearchCriteria {

    private val min = defaultMin
    private val max = defaultMax

    override fun toSearchFilter(): LoanSearchFilters =
        LoanSearchFilters(
            defaultRate = inputOf(formatRange(range))
        )

    companion object {
        val defaultMin = 3.66
        val defaultMax = 7.33

        @JvmField
        val CREATOR = object : Parcelable.Creator<DefaultRateSearchCriteria> {
            override fun createFromParcel(parcel: Parcel) =
                DefaultRateSearchCriteria(
                    type = SearchCategory.valueOf(parcel.readString()!!),
                    name = parcel.readString()!!,
                    range = SearchCriteriaRange.CREATOR.createFromParcel(parcel)
                )
            override fun newArray(size: Int) = arrayOfNulls<DefaultRateSearchCriteria>(size)
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes type name, then name, then range. CREATOR reads them back in exactly that order, so
     * any change has to be made in both places.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type.name)
        out.writeString(name)
        range.writeToParcel(out, flags)
    }
}
