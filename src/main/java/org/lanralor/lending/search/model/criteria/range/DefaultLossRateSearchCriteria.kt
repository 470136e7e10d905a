/*
 * Holds a parcelable loan search filter on default loss rate. formatRange and inputOf turn its
 * range into the defaultRate field of LoanSearchFilters. The secondary constructor builds the
 * range from a RangeStep and the companion bounds 2.0 and 4.0, leaving type at WITH. Its Parcel
 * order is type name, range, title, which differs from the cost criteria. Each class's CREATOR
 * therefore has to stay in step with its own writeToParcel.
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

data class DefaultLossRateSearchCriteria(
    override val type: SearchCategory = SearchCategory.WITH,
    val range: SearchCriteriaRange,
    private val title: String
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
            defaultRate = inputOf(formatRange(range))
        )

    companion object {
        // Private, unlike the public bounds on the sibling criteria, so they can only be read
        // inside this class and its companion.
        private val defaultMin = 2.0
        private val defaultMax = 4.0

        @JvmField
        val CREATOR = object : Parcelable.Creator<DefaultLossRateSearchCriteria> {
            override fun createFromParcel(parcel: Parcel) =
                DefaultLossRateSearchCriteria(
                    type = SearchCategory.valueOf(parcel.readString()!!),
                    range = SearchCriteriaRange.CREATOR.createFromParcel(parcel),
                    title = parcel.readString()!!
                )
            override fun newArray(size: Int) = arrayOfNulls<DefaultLossRateSearchCriteria>(size)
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
