/*
 * Groups a list of CountrySearchCriteria under one name and category, and it sends their filters
 * merged through combineAll as a single filter. Its parcel writes name and category first,
 * followed by a count and then each child's own fields inline. createFromParcel reads the count
 * and rebuilds exactly that many children through CountrySearchCriteria.CREATOR. Those steps must
 * run in order, because each child consumes its fields from the shared parcel position.
 */
package org.lanralor.lending.search.model.criteria

import android.os.Parcel
import android.os.Parcelable
import api.schema.LoanSearchFilters
import app.search.SearchCategory
import app.search.criteria.combineAll
import org.lanralor.lending.network.search.SearchCriteria

class NewCountriesSearchCriteria(
    override val name: String,
    override val type: SearchCategory,
    val criteria: List<CountrySearchCriteria>
) : SearchCriteria {

    override fun toSearchFilter(): LoanSearchFilters {
        return criteria.combineAll()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Name is written before type, which is the reverse of the sibling criteria;
        // createFromParcel reads name first to match.
        out.writeString(name)
        out.writeString(type.name)

        // The count prefix is what lets the reader know how many children follow, since the
        // children are not self-delimiting here.
        out.writeInt(criteria.size)
        criteria.forEach { it.writeToParcel(out, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewCountriesSearchCriteria> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<NewCountriesSearchCriteria> {
        override fun createFromParcel(parcel: Parcel): NewCountriesSearchCriteria {
            val name = parcel.readString()
            val type = SearchCategory.valueOf(parcel.readString())

            val numberOfCriteria = parcel.readInt()
            // Sized to the count read from the parcel; the loop then adds exactly that many
            // children in written order.
            val criteria = ArrayList<CountrySearchCriteria>(numberOfCriteria)

            for (i in 0 until numberOfCriteria) {
                criteria.add(CountrySearchCriteria.CREATOR.createFromParcel(parcel))
            }

            return NewCountriesSearchCriteria(
                name,
                type,
                criteria
            )
        }

        override fun newArray(size: Int): Array<NewCountriesSearchCriteria?> {
            return arrayOfNulls(size)
        }
    }
}
