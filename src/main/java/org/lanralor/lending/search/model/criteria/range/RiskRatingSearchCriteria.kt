/*
 * Represents a risk-rating criterion as a numeric range, formats that range into the risk-rating
 * filter for loan search, and exposes the lowercased title as its name. Parceling writes the range
 * first, then the category name and the title, and the parcel constructor reads them back in that
 * order.
 */
package org.lanralor.lending.search.model.criteria.range

import android.os.Parcel
import android.os.Parcelable
import ranges.createRange
import ranges.formatRange
import app.search.SearchCategory
import input.toInput
import api.schema.LoanSearchFilters
import ranges.RangeStep
import app.util.toLowerUs

data class RiskRatingSearchCriteria(
    val range: SearchCriteriaRange,
    override val type: SearchCategory = SearchCategory.WITH,
    val title: String,
) : RangedSearchCriteria {

    /**
     * These copies always equal the companion defaults, not the bounds held in range.
     */
    private val minBound: Double = lowerBound
    private val maxBound: Double = upperBound

    /**
     * Builds the range from a step between the fixed default bounds via createRange; type falls
     * back to WITH.
     */
    constructor(step: RangeStep, title: String) : this(
        createRange(step, lowerBound, upperBound),
        title = title
    )

    constructor(parcel: Parcel) : this(
        SearchCriteriaRange(parcel),
        SearchCategory.valueOf(parcel.readString()!!),
        parcel.readString()!!
    )

    override fun toSearchFilter(): LoanSearchFilters {
        return LoanSearchFilters(riskRating = formatRange(range).toInput())
    }

    override val name: String
        get() = title.toLowerUs()

    /**
     * Delegates to SearchCriteriaRange so its flag-and-value layout comes before the strings.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        range.writeToParcel(out, flags)
        out.writeString(type.name)
        out.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RiskRatingSearchCriteria> {
        override fun createFromParcel(parcel: Parcel): RiskRatingSearchCriteria {
            return RiskRatingSearchCriteria(parcel)
        }

        override fun newArray(size: Int): Array<RiskRatingSearchCriteria?> {
            return arrayOfNulls(size)
        }

        private const val DEFAULT_LOWER_BOUND: Double = 1.6666666666666667
        private const val DEFAULT_UPPER_BOUND: Double = 3.3333333333333335

        val lowerBound: Double
            get() = DEFAULT_LOWER_BOUND

        val upperBound: Double
            get() = DEFAULT_UPPER_BOUND
    }
}
