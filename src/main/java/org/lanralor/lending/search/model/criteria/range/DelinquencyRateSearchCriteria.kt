/*
 * Holds a parcelable delinquency rate filter, sent as the arrearsRate field of LoanSearchFilters.
 * The secondary constructor builds the range from a RangeStep and the bounds 22.0 and 44.0, and it
 * leaves type at WITH. name comes from title through toLowerUs on each read. The Parcel carries
 * type name, range and title in that order.
 */
package org.lanralor.lending.search.model.criteria.range

import android.os.Parcel
import android.os.Parcelable
import inputs.inputOf
import ranges.createRange
import ranges.formatRange
import api.schema.LoanSearchFilters
import app.search.SearchCategory
import ranges.RangeStep
import app.util.toLowerUs

data class DelinquencyRateSearchCriteria(
    override val type: SearchCategory = SearchCategory.WITH,
    val range: SearchCriteriaRange,
    private var title: String
) : RangedSearchCriteria {
    override val name: String
        get() = title.toLowerUs()

    private val min = defaultMin
    private val max = defaultMax

    constructor(step: RangeStep, title: String) :
        this(
            range = createRange(step, defaultMin, defaultMax),
            title = title
        )

    override fun toSearchFilter(): LoanSearchFilters =
        LoanSearchFilters(
            arrearsRate = inputOf(formatRange(range))
        )

    companion object {
        val defaultMin = 22.0
        val defaultMax = 44.0

        @JvmField
        val CREATOR = object : Parcelable.Creator<DelinquencyRateSearchCriteria> {
            // A null string in the Parcel fails the !! check with a NullPointerException before
            // any object is built.
            override fun createFromParcel(parcel: Parcel) =
                DelinquencyRateSearchCriteria(
                    type = SearchCategory.valueOf(parcel.readString()!!),
                    range = SearchCriteriaRange.CREATOR.createFromParcel(parcel),
                    title = parcel.readString()!!
                )
            override fun newArray(size: Int) = arrayOfNulls<DelinquencyRateSearchCriteria>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type.name)
        range.writeToParcel(out, flags)
        out.writeString(title)
    }
}
