/*
 * Models a loan funding-status search filter that carries a category, a display title and a
 * FundingFilter value. toSearchFilter converts the value with toApi and sends it as status, while
 * the title feeds name, equality and toString. The parcel layout is category name, title and then
 * the FundingFilter name. createFromParcel reads those three strings in that order and resolves
 * both enums with valueOf.
 */
package org.lanralor.lending.search.model.criteria

import android.os.Parcel
import android.os.Parcelable
import api.schema.LoanSearchFilters
import bridevo.FundingFilter
import bridevo.toApi
import app.search.SearchCategory
import app.util.toLowerUs
import input.toInput
import org.lanralor.lending.network.search.SearchCriteria

class LoanStatusSearchCriteria(
        override val type: SearchCategory = SearchCategory.WITH,
        private val title: String,
        val value: FundingFilter
) : SearchCriteria {

    /**
     * Reports itself as applicable for every FundingFilter value.
     */
    override fun isApplicable(): Boolean = true

    override val name: String
        get() = title.toLowerUs()

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type.name)
        out.writeString(title)
        // The FundingFilter is parcelled by its enum name rather than its ordinal, so the restored
        // value depends on that name still existing.
        out.writeString(value.name)
    }

    override fun toSearchFilter(): LoanSearchFilters {
        return LoanSearchFilters(
                status = value.toApi().toInput()
        )
    }

    override fun toString(): String {
        return "LoanStatusSearchCriteria(type=$type, title=$title, value=$value)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoanStatusSearchCriteria> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<LoanStatusSearchCriteria> {
        override fun createFromParcel(parcel: Parcel): LoanStatusSearchCriteria {
            return LoanStatusSearchCriteria(
                    SearchCategory.valueOf(parcel.readString()),
                    parcel.readString(),
                    FundingFilter.valueOf(parcel.readString())
            )
        }

        override fun newArray(size: Int): Array<LoanStatusSearchCriteria?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoanStatusSearchCriteria) return false

        if (type != other.type) return false
        if (title != other.title) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + title.hashCode()
        // Hash combines all three fields, so instances that are equal under equals always produce
        // the same hash.
        result = 31 * result + value.hashCode()
        return result
    }
}
