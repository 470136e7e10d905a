/*
 * A search criterion that filters loans by a single activity id and can be written to and rebuilt
 * from an Android Parcel.
 */
package org.lanralor.lending.search.model.criteria

import android.os.Parcel
import android.os.Parcelable
import api.input.toFilter
import api.schema.LoanSearchFilters
import app.search.SearchCategory
import org.lanralor.lending.network.search.SearchCriteria

data class ActivitySearchCriteria(
    val id: Int,
    override val type: SearchCategory = SearchCategory.WHAT,
    override val name: String
) : SearchCriteria {

    /**
     * The filter holds a one-element list, so each criterion narrows results by exactly one id.
     */
    override fun toSearchFilter(): LoanSearchFilters {
        return LoanSearchFilters(
            activity = listOf(id).toFilter()
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        // createFromParcel reads id, category name and name in this same sequence. For example, id
        // 7 with category WHAT round-trips only if both sides keep this order.
        out.writeInt(id)
        out.writeString(type.name)
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivitySearchCriteria> = ActivitySearchCriteriaCreator()
    }

    class ActivitySearchCriteriaCreator : Parcelable.Creator<ActivitySearchCriteria> {

        override fun createFromParcel(parcel: Parcel): ActivitySearchCriteria {
            return ActivitySearchCriteria(
                parcel.readInt(),
                SearchCategory.valueOf(parcel.readString()!!),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ActivitySearchCriteria?> {
            return arrayOfNulls(size)
        }
    }
}
