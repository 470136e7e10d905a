/*
 * Models a borrower-gender search filter that sends gender.toApi() as the API gender field. The
 * title defaults to the gender's enum name, but a caller may pass another title. The parcel always
 * carries the title explicitly, so a restored instance keeps its custom title. The parcel layout
 * is category name, gender name and then title, and createFromParcel reads those fields in that
 * order.
 */
package org.lanralor.lending.search.model.criteria

import android.os.Parcel
import android.os.Parcelable
import api.schema.LoanSearchFilters
import bridevo.Gender
import bridevo.toApi
import app.search.SearchCategory
import app.util.toLowerUs
import input.toInput
import org.lanralor.lending.network.search.SearchCriteria

class GenderSearchCriteria(
        override val type: SearchCategory = SearchCategory.WHO,
        val gender: Gender,
        private val title: String = gender.name
) : SearchCriteria {

    /**
     * Reports itself as applicable unconditionally, regardless of gender or title.
     */
    override fun isApplicable(): Boolean = true

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type.name)
        out.writeString(gender.name)
        out.writeString(title)
    }

    override fun toSearchFilter(): LoanSearchFilters {
        return LoanSearchFilters(
                gender = gender.toApi().toInput()
        )
    }

    override fun toString(): String {
        return "GenderSearchCriteria(type=$type, gender=$gender, title=$title)"
    }

    override val name: String
        get() = title.toLowerUs()

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GenderSearchCriteria> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<GenderSearchCriteria> {
        override fun createFromParcel(parcel: Parcel): GenderSearchCriteria {
            return GenderSearchCriteria(
                    SearchCategory.valueOf(parcel.readString()),
                    Gender.valueOf(parcel.readString()),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GenderSearchCriteria?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GenderSearchCriteria) return false

        if (type != other.type) return false
        if (gender != other.gender) return false
        // Title takes part in equality, so two instances with the same gender but different titles
        // are not equal.
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + gender.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }
}
