/*
 * Models a filter that limits a search to the loans a given lender has favorited, sending lenderId
 * as lenderFavorite. Unlike its siblings, this class takes name directly as a constructor property
 * instead of deriving it from a title. The parcel layout is category name, name and then lenderId,
 * and createFromParcel must read those fields in that same order.
 */
package org.lanralor.lending.search.model.criteria

import android.os.Parcel
import android.os.Parcelable
import api.schema.LoanSearchFilters
import app.search.SearchCategory
import input.toInput
import org.lanralor.lending.network.search.SearchCriteria

class LenderFavoriteSearchCriteria(
        override val type: SearchCategory = SearchCategory.WITH,
        override val name: String,
        private val lenderId: Int
) : SearchCriteria {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type.name)
        out.writeString(name)
        out.writeInt(lenderId)
    }

    override fun toSearchFilter(): LoanSearchFilters {
        return LoanSearchFilters(
                lenderFavorite = lenderId.toInput()
        )
    }

    override fun toString(): String {
        return "LenderFavoriteSearchCriteria(type=$type, name=$name, lenderId=$lenderId)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LenderFavoriteSearchCriteria> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<LenderFavoriteSearchCriteria> {
        override fun createFromParcel(parcel: Parcel): LenderFavoriteSearchCriteria {
            return LenderFavoriteSearchCriteria(
                    SearchCategory.valueOf(parcel.readString()),
                    parcel.readString(),
                    parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<LenderFavoriteSearchCriteria?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LenderFavoriteSearchCriteria) return false

        if (type != other.type) return false
        if (name != other.name) return false
        if (lenderId != other.lenderId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + name.hashCode()
        // The raw id is added without hashing. For example, with a type hash of 3, a name hash of
        // 4 and a lenderId of 10, the result is 31 * (31 * 3 + 4) + 10 = 3017.
        result = 31 * result + lenderId
        return result
    }


}
