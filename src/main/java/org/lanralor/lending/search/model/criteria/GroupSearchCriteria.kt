/*
 * Models a search filter on whether a borrower is a group, holding a category, the isGroup flag
 * and a display title. toSearchFilter sends the flag as the API isGroup field. In the parcel, the
 * flag is written as an Int between the two strings, and createFromParcel must keep that exact
 * order: string, Int, string.
 */
package org.lanralor.lending.search.model.criteria

import android.os.Parcel
import android.os.Parcelable
import api.schema.LoanSearchFilters
import app.search.SearchCategory
import app.util.toLowerUs
import input.toInput
import org.lanralor.lending.network.search.SearchCriteria

class GroupSearchCriteria(
        override val type: SearchCategory = SearchCategory.WHO,
        val isGroup: Boolean,
        private val title: String
) : SearchCriteria {

    /**
     * Reports itself as applicable whether isGroup is true or false.
     */
    override fun isApplicable(): Boolean = true

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type.name)
        // The flag is stored as 1 for true and 0 for false, because it is written with writeInt.
        out.writeInt(if (isGroup) 1 else 0)
        out.writeString(title)
    }

    override fun toSearchFilter(): LoanSearchFilters {
        return LoanSearchFilters(
                isGroup = isGroup.toInput()
        )
    }

    override fun toString(): String {
        return "GroupSearchCriteria(type=$type, isGroup=$isGroup, title=$title)"
    }

    override val name: String
        get() = title.toLowerUs()

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupSearchCriteria> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<GroupSearchCriteria> {
        override fun createFromParcel(parcel: Parcel): GroupSearchCriteria {
            return GroupSearchCriteria(
                    SearchCategory.valueOf(parcel.readString()),
                    parcel.readInt() != 0,
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GroupSearchCriteria?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GroupSearchCriteria) return false

        if (type != other.type) return false
        if (isGroup != other.isGroup) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        // The flag contributes 1 or 0. For example, with a type hash of 2 and a title hash of 9,
        // isGroup true gives 31 * (31 * 2 + 1) + 9 = 1962.
        result = 31 * result + if (isGroup) 1 else 0
        result = 31 * result + title.hashCode()
        return result
    }

}
