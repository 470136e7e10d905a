/*
 * A criterion that filters loans by one PartnerChannel value, converted with toApi, and shows a
 * name derived from its title. It reports itself applicable unconditionally and parcels its
 * category, channel and title as strings.
 */
package org.lanralor.lending.search.model.criteria

import android.os.Parcel
import android.os.Parcelable
import api.input.toFilter
import api.schema.LoanSearchFilters
import app.search.SearchCategory
import app.util.toLowerUs
import bridevo.PartnerChannel
import bridevo.toApi
import org.lanralor.lending.network.search.SearchCriteria

data class DistributionModelSearchCriteria(
    override val type: SearchCategory = SearchCategory.WITH,
    val value: PartnerChannel,
    private val title: String
) : SearchCriteria {

    /**
     * Returns true regardless of value or title.
     */
    override fun isApplicable(): Boolean = true

    /**
     * Recomputed from title with toLowerUs on each access rather than stored.
     */
    override val name: String
        get() = title.toLowerUs()

    override fun toSearchFilter(): LoanSearchFilters {
        return LoanSearchFilters(
            distributionModel = value.toApi().toFilter()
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
        // The channel is stored by its enum constant name so createFromParcel can restore it with
        // valueOf. Renaming a constant breaks reading parcels written with the old name.
        out.writeString(value.name)
        out.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DistributionModelSearchCriteria> =
            DistributionModelSearchCriteriaCreator()
    }

    class DistributionModelSearchCriteriaCreator : Parcelable.Creator<DistributionModelSearchCriteria> {

        override fun createFromParcel(parcel: Parcel): DistributionModelSearchCriteria {
            return DistributionModelSearchCriteria(
                SearchCategory.valueOf(parcel.readString()!!),
                PartnerChannel.valueOf(parcel.readString()!!),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<DistributionModelSearchCriteria?> {
            return arrayOfNulls(size)
        }
    }
}
