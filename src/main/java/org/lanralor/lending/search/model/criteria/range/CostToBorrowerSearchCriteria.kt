/*
 * Holds a parcelable loan search filter on average borrower cost. The secondary constructor builds
 * its SearchCriteriaRange from a RangeStep and the companion bounds 26.0 and 52.0. toSearchFilter
 * passes that range through formatRange and inputOf into the avgBorrowerCost field of
 * LoanSearchFilters.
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

data class CostToBorrowerSearchCriteria(
    val range: SearchCriteriaRange,
    override val type: SearchCategory = SearchCategory.WITH,
    private val title: String
) : RangedSearchCriteria {
    /**
     * Derived from title on each read, so only title goes into the Parcel.
     */
    override val name: String
        get() = title.toLowerUs()

    private val min = defaultMin
    private val max = defaultMax

    /**
     * type is not passed, so it falls back to WITH.
     */
    constructor(step: RangeStep, title: String) :
        this(
            range = createRange(step, defaultMin, defaultMax),
            title = title
        )

    override fun toSearchFilter(): LoanSearchFilters =
        LoanSearchFilters(
            avgBorrowerCost = inputOf(formatRange(range))
        )

    companion object {
        val defaultMin = 26.0
        val defaultMax = 52.0

        @JvmField
        val CREATOR = object : Parcelable.Creator<CostToBorrowerSearchCriteria> {
            // Must read in the order writeToParcel writes: range, type name, then title. valueOf
            // throws on a category name that matches no SearchCategory.
            override fun createFromParcel(parcel: Parcel) = CostToBorrowerSearchCriteria(
                range = SearchCriteriaRange.CREATOR.createFromParcel(parcel),
                type = SearchCategory.valueOf(parcel.readString()!!),
                title = parcel.readString()!!
            )
            override fun newArray(size: Int) = arrayOfNulls<CostToBorrowerSearchCriteria>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        range.writeToParcel(out, flags)
        out.writeString(type.name)
        out.writeString(title)
    }
}
