/*
 * Models a search filter on whether loans expire soon, holding a category, a display title and a
 * Boolean value that is sent as expiringSoon. Unlike the fixed-flag criteria, the value is
 * caller-chosen, so it is part of the parcel, equality and the hash. The parcel layout is category
 * name, title and then the Boolean as an Int, and createFromParcel reads those fields in that
 * order.
 */
package org.lanralor.lending.search.model.criteria

import android.os.Parcel
import android.os.Parcelable
import api.schema.LoanSearchFilters
import app.search.SearchCategory
import app.util.toLowerUs
import input.toInput
import org.lanralor.lending.network.search.SearchCriteria

class ExpiringSoonSearchCriteria(
        override val type: SearchCategory = SearchCategory.WITH,
        private val title: String,
        val value: Boolean
) : SearchCriteria {
    override val name: String
        get() = title.toLowerUs()

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type.name)
        out.writeString(title)
        // Parcel has no Boolean write here, so the flag is stored as 1 for true and 0 for false.
        out.writeInt(if (value) 1 else 0)
    }

    override fun toSearchFilter(): LoanSearchFilters {
        return LoanSearchFilters(
                expiringSoon = value.toInput()
        )
    }

    override fun toString(): String {
        return "ExpiringSoonSearchCriteria(type=$type, title=$title, value=$value)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExpiringSoonSearchCriteria> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<ExpiringSoonSearchCriteria> {
        override fun createFromParcel(parcel: Parcel): ExpiringSoonSearchCriteria {
            return ExpiringSoonSearchCriteria(
                    SearchCategory.valueOf(parcel.readString()),
                    parcel.readString(),
                    parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ExpiringSoonSearchCriteria?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExpiringSoonSearchCriteria) return false

        if (type != other.type) return false
        if (title != other.title) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + title.hashCode()
        // Adds 1 for true and 0 for false; for example, with a type hash of 5 and a title hash of
        // 7, the result is 31 * (31 * 5 + 7) + 1 = 5023.
        result = 31 * result + if (value) 1 else 0
        return result
    }
}
