/*
 * Holds a parcelable profitability filter, sent as the profitability field of LoanSearchFilters.
 * The secondary constructor passes a RangeStep and the companion bounds 3.0 and 34.0 to
 * createRange, and it leaves type at WITH. Here title comes before range in both the constructor
 * and the Parcel.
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

data class ProfitabilitySearchCriteria(
    override val type: SearchCategory = SearchCategory.WITH,
    private val title: String,
    val range: SearchCriteriaRange
) : RangedSearchCriteria {
    override val name: String
        get() = title.toLowerUs()

    private val min = defaultMin
    private val max = defaultMax

    constructor(step: RangeStep, title: String) :
        this(
            title = title,
            range = createRange(step, defaultMin, defaultMax)
        )

    override fun toSearchFilter(): LoanSearchFilters =
        LoanSearchFilters(
            profitability = inputOf(formatRange(range))
        )

    companion object {
        val defaultMin = 3.0
        val defaultMax = 34.0

        @JvmField
        val CREATOR = object : Parcelable.Creator<ProfitabilitySearchCriteria> {
            // Reads type name, then title, then range, the same order writeToParcel uses. Reading
            // the range first would hand string data to SearchCriteriaRange.CREATOR.
            override fun createFromParcel(parcel: Parcel) =
                ProfitabilitySearchCriteria(
                    type = SearchCategory.valueOf(parcel.readString()!!),
                    title = parcel.readString()!!,
                    range = SearchCriteriaRange.CREATOR.createFromParcel(parcel)
                )
            override fun newArray(size: Int) = arrayOfNulls<ProfitabilitySearchCriteria>(size)
        }
    }

    /**
     * Returns 0: nothing written here is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type.name)
        out.writeString(title)
        range.writeToParcel(out, flags)
    }
}
