/*
 * Describes a search for loans of one theme. Unlike the sector and tag criteria, its filter is
 * keyed on the display name: theme is set to a one-element list holding that name. The id is not
 * part of the filter; it travels in the Parcel and takes part in equals and hashCode. The Parcel
 * writes the category name, the name, and then the id as an int.
 */
package org.lanralor.lending.search.model.criteria

import android.os.Parcel
import android.os.Parcelable
import api.schema.LoanSearchFilters
import app.search.SearchCategory
import input.wrap
import org.lanralor.lending.network.search.SearchCriteria

/**
 * A search criteria that should match the theme with the given name.
 *
 * @property id the id of the theme
 * @property name the name of the search criteria
 */
class ThemeSearchCriteria(
    override val type: SearchCategory,
    override val name: String,
    val id: Int
) : SearchCriteria {

    /**
     * The name is the filter value, so renaming a criteria changes what it matches. For example,
     * name "Education" gives theme = listOf("Education").wrap().
     */
    override fun toSearchFilter(): LoanSearchFilters = LoanSearchFilters(
            theme = listOf(name).wrap()
        )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The two strings come first and the int last. createFromParcel must read them in exactly this
     * order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(type.name)
            writeString(name)
            writeInt(id)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ThemeSearchCriteria> = ThemeSearchCriteriaCreator()
    }

    override fun toString(): String {
        return "ThemeSearchCriteria(type=$type, name=$name, id=$id)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThemeSearchCriteria) return false

        if (type != other.type) return false
        if (name != other.name) return false
        if (id != other.id) return false

        return true
    }

    /**
     * The id is added last as a plain Int after type and name are folded in with a multiplier of
     * 31.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + id
        return result
    }

    class ThemeSearchCriteriaCreator : Parcelable.Creator<ThemeSearchCriteria> {

        override fun createFromParcel(parcel: Parcel): ThemeSearchCriteria {
            // A null string or an unknown category name throws before the id is read.
            return ThemeSearchCriteria(
                SearchCategory.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<out ThemeSearchCriteria?> {
            return arrayOfNulls(size)
        }
    }
}
