/*
 * Holds a parcelable loan length filter, sent as the lenderTerm field of LoanSearchFilters after
 * formatRange and inputOf. The secondary constructor builds its range from a RangeStep with the
 * companion bounds 8.0 and 16.0. It keeps the WITH default for type.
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

data class LoanLengthSearchCriteria(
    override val type: SearchCategory = SearchCategory.WITH,
    val range: SearchCriteriaRange,
    private val title: String
) : RangedSearchCriteria {
    /**
     * Recomputed from title via toLowerUs on each access. It is not a constructor property, so
     * equality compares title instead.
     */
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
            lenderTerm = inputOf(formatRange(range))
        )

    companion object {
        val defaultMin = 8.0
        val defaultMax = 16.0

        @JvmField
        val CREATOR = object : Parcelable.Creator<LoanLengthSearchCriteria> {
            override fun createFromParcel(parcel: Parcel) =
                LoanLengthSearchCriteria(
                    type = SearchCategory.valueOf(parcel.readString()!!),
                    range = SearchCriteriaRange.CREATOR.createFromParcel(parcel),
                    title = parcel.readString()!!
                )
            override fun newArray(size: Int) = arrayOfNulls<LoanLengthSearchCriteria>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order is type name, range, title, matching CREATOR. range.writeToParcel fills the Parcel
     * between the two strings.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type.name)
        range.writeToParcel(out, flags)
        out.writeString(title)
    }
}
