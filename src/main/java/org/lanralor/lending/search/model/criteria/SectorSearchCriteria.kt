/*
 * Describes a search for loans in one sector, identified by an integer id and shown under a
 * display name. toSearchFilter places that id as the only element of the sector list. The Parcel
 * holds the id as an int, followed by the category name and the name as strings, and reads them
 * back in that same order. equals and hashCode cover all three fields.
 */
package org.lanralor.lending.search.model.criteria

import android.os.Parcel
import android.os.Parcelable
import api.schema.LoanSearchFilters
import app.search.SearchCategory
import input.wrap
import org.lanralor.lending.network.search.SearchCriteria

/**
 * A search criteria that should match the sector with the given id.
 *
 * @property id the id of the search criteria
 * @property name the name of the search criteria
 */
class SectorSearchCriteria(
    val id: Int,
    override val type: SearchCategory = SearchCategory.WHAT,
    override val name: String
) : SearchCriteria {

    /**
     * The list has one element. For example, id 7 gives sector = listOf(7).wrap().
     */
    override fun toSearchFilter(): LoanSearchFilters = LoanSearchFilters(
            sector = listOf(id).wrap()
        )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The int comes first here. createFromParcel must call readInt before it reads the two
     * strings.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(id)
            writeString(type.name)
            writeString(name)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SectorSearchCriteria> = SectorSearchCriteriaCreator()
    }

    override fun toString(): String {
        return "SectorSearchCriteria(id=$id, type=$type, name=$name)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SectorSearchCriteria) return false

        if (id != other.id) return false
        if (type != other.type) return false
        if (name != other.name) return false

        return true
    }

    /**
     * The result starts from id itself and is then folded with type and name. For example, id 3
     * gives a result of 3 before the first multiplication.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + type.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    class SectorSearchCriteriaCreator : Parcelable.Creator<SectorSearchCriteria> {

        override fun createFromParcel(parcel: Parcel): SectorSearchCriteria {
            // The WHAT default applies only to callers that leave type out; here it is restored by
            // position. A null string or an unknown category name throws.
            return SectorSearchCriteria(
                parcel.readInt(),
                SearchCategory.valueOf(parcel.readString()!!),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<out SectorSearchCriteria?> {
            return arrayOfNulls(size)
        }
    }
}
