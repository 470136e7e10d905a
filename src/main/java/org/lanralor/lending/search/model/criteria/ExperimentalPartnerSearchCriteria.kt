/*
 * Models a search filter that sets excludeNonRated to true and otherwise carries only a category
 * and a display title. The title is used for name, equality, toString and the parcel, but it never
 * reaches the API filter. writeToParcel writes the category name and then the title, and
 * createFromParcel must read them back in that same order.
 */
package org.lanralor.lending.search.model.criteria

import android.os.Parcel
import android.os.Parcelable
import api.schema.LoanSearchFilters
import app.search.SearchCategory
import app.util.toLowerUs
import input.toInput
import org.lanralor.lending.network.search.SearchCriteria

class ExperimentalPartnerSearchCriteria(
    override val type: SearchCategory = SearchCategory.WITH,
    private val title: String,
) : SearchCriteria {
    /**
     * Recomputed from title through toLowerUs on each access rather than cached.
     */
    override val name: String
        get() = title.toLowerUs()

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The category is parcelled as its name string, so the restored value depends on that name
        // still matching a SearchCategory constant.
        out.writeString(type.name)
        out.writeString(title)
    }

    /**
     * Always sends excludeNonRated = true. No field here selects false.
     */
    override fun toSearchFilter(): LoanSearchFilters {
        return LoanSearchFilters(
            excludeNonRated = true.toInput(),
        )
    }

    override fun toString(): String {
        return "ExperimentalPartnerSearchCriteria(type=$type, title=$title)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExperimentalPartnerSearchCriteria> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<ExperimentalPartnerSearchCriteria> {
        override fun createFromParcel(parcel: Parcel): ExperimentalPartnerSearchCriteria {
            // Reads the two strings in the order writeToParcel wrote them; swapping them would put
            // the title into valueOf.
            return ExperimentalPartnerSearchCriteria(
                SearchCategory.valueOf(parcel.readString()),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<ExperimentalPartnerSearchCriteria?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExperimentalPartnerSearchCriteria) return false

        if (type != other.type) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        // Hash is 31 * type hash + title hash, which matches the fields equals compares.
        result = 31 * result + title.hashCode()
        return result
    }
}
