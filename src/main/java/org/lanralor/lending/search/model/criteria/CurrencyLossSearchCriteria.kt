/*
 * A criterion that, whatever its title, restricts results to loans where currency loss is not
 * possible. It parcels its category and title.
 */
package org.lanralor.lending.search.model.criteria

import android.os.Parcel
import android.os.Parcelable
import api.input.toFilter
import api.schema.LoanSearchFilters
import app.search.SearchCategory
import app.util.toLowerUs
import org.lanralor.lending.network.search.SearchCriteria

data class CurrencyLossSearchCriteria(
    override val type: SearchCategory = SearchCategory.WITH,
    private val title: String
) : SearchCriteria {

    /**
     * name is derived on each read by passing title through toLowerUs, so it is neither stored nor
     * parcelled.
     */
    override val name: String
        get() = title.toLowerUs()

    override fun toSearchFilter(): LoanSearchFilters {
        // The filter is the constant false, and title plays no part in it.
        return LoanSearchFilters(
            currencyLossPossible = false.toFilter()
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        out.writeString(type.name)
        // The title, not the name, is written, so the reader rebuilds the same object and name is
        // derived again.
        out.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CurrencyLossSearchCriteria> =
            CurrencyLossSearchCriteriaCreator()
    }

    class CurrencyLossSearchCriteriaCreator : Parcelable.Creator<CurrencyLossSearchCriteria> {

        override fun createFromParcel(parcel: Parcel): CurrencyLossSearchCriteria {
            return CurrencyLossSearchCriteria(
                SearchCategory.valueOf(parcel.readString()!!),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CurrencyLossSearchCriteria?> {
            return arrayOfNulls(size)
        }
    }
}
