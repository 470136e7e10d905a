/*
 * Carries a search category and display name but adds no filtering, because its filter is a
 * LoanSearchFilters built only from constructor defaults. It is written to a Parcel and restored
 * from one as two strings, the category name followed by the display name, through the CREATOR
 * field.
 */
package org.lanralor.lending.search.model.criteria

import android.os.Parcel
import android.os.Parcelable
import api.schema.LoanSearchFilters
import app.search.SearchCategory
import org.lanralor.lending.network.search.SearchCriteria

/**
 * A search criteria that applies no filters.
 *
 * @property name the name of the search criteria
 */
class PlaceholderSearchCriteria(
    override val type: SearchCategory,
    override val name: String
) : SearchCriteria {

    /**
     * Returns a fresh default-built filter on each call, whatever the type or name.
     */
    override fun toSearchFilter(): LoanSearchFilters = LoanSearchFilters()


    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order, category name then name, must stay in step with the read order in
     * createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(type.name)
            writeString(name)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PlaceholderSearchCriteria> = PlaceholderSearchCriteriaCreator()
    }

    class PlaceholderSearchCriteriaCreator : Parcelable.Creator<PlaceholderSearchCriteria> {

        override fun createFromParcel(parcel: Parcel): PlaceholderSearchCriteria {
            // Throws if either string read back is null, because of the !!, or if the category
            // name matches no SearchCategory constant, as valueOf does.
            return PlaceholderSearchCriteria(
                SearchCategory.valueOf(parcel.readString()!!),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<out PlaceholderSearchCriteria?> {
            return arrayOfNulls(size)
        }
    }
}
