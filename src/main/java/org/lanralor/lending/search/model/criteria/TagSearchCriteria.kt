/*
 * Describes a search for loans carrying one tag, identified by an integer id and shown under a
 * display name. The type has no default, so callers must always supply it. The filter puts the id
 * as the only entry of loanTags. The Parcel writes the id as an int and then the category name and
 * name as strings. createFromParcel reads them back in that order, and equals and hashCode use all
 * three fields.
 */
package org.lanralor.lending.search.model.criteria

import android.os.Parcel
import android.os.Parcelable
import api.schema.LoanSearchFilters
import app.search.SearchCategory
import input.wrap
import org.lanralor.lending.network.search.SearchCriteria

/**
 * A search criteria that should match the tag with the given id.
 *
 * @property id the id of the tag
 * @property name the name of the search criteria
 */
class TagSearchCriteria(
    val id: Int,
    override val type: SearchCategory,
    override val name: String
) : SearchCriteria {

    /**
     * The list has one element. For example, id 12 gives loanTags = listOf(12).wrap().
     */
    override fun toSearchFilter(): LoanSearchFilters = LoanSearchFilters(
            loanTags = listOf(id).wrap()
        )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order is int, then category name, then name. It must match the reads in
     * createFromParcel.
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
        val CREATOR: Parcelable.Creator<TagSearchCriteria> = TagSearchCriteriaCreator()
    }

    override fun toString(): String {
        return "TagSearchCriteria(id=$id, type=$type, name=$name)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TagSearchCriteria) return false

        if (id != other.id) return false
        if (type != other.type) return false
        if (name != other.name) return false

        return true
    }

    /**
     * Starts from id and then folds type and name with a multiplier of 31, matching the fields
     * compared in equals.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + type.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    class TagSearchCriteriaCreator : Parcelable.Creator<TagSearchCriteria> {

        override fun createFromParcel(parcel: Parcel): TagSearchCriteria {
            // The positional order matches the constructor. readString returning null, or a
            // category name that matches no constant, throws.
            return TagSearchCriteria(
                parcel.readInt(),
                SearchCategory.valueOf(parcel.readString()!!),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<out TagSearchCriteria?> {
            return arrayOfNulls(size)
        }
    }
}
