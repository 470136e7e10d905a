/*
 * Describes a search limited to promo eligible loans of one basket, and carries the basket id
 * along with the category and display name. The filter it builds sets no fields, and
 * individualLend is fixed to true. basketId() exposes the basket id. Instances round-trip through
 * a Parcel as three strings in constructor order. equals and hashCode both use those same three
 * values.
 */
package org.lanralor.lending.search.model.criteria

import android.os.Parcel
import android.os.Parcelable
import api.schema.LoanSearchFilters
import app.search.SearchCategory
import org.lanralor.lending.network.search.SearchCriteria

/**
 * A search criteria for promo eligible loans of a basket.
 *
 * @property name the name of the search criteria
 */
class PromoEligibleSearchCriteria(
    override val name: String,
    override val type: SearchCategory = SearchCategory.WITH,
    private val basketId: String
) : SearchCriteria {

    /**
     * This value is the same for every instance, so it is not written to the Parcel.
     */
    override val individualLend: Boolean = true

    override fun basketId(): String {
        return basketId
    }

    override fun toSearchFilter(): LoanSearchFilters = LoanSearchFilters()

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes name, category name and basketId in that order. This matches both the order
     * createFromParcel reads them and the constructor's positional order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(name)
            writeString(type.name)
            writeString(basketId)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PromoEligibleSearchCriteria> = PromoEligibleSearchCriteriaCreator()
    }

    override fun toString(): String {
        return "PromoEligibleSearchCriteria(name=$name, type=$type, basketId=$basketId)"
    }

    /**
     * Compares name, type and basket id, which are the three values hashCode combines.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PromoEligibleSearchCriteria) return false

        if (name != other.name) return false
        if (type != other.type) return false
        if (basketId() != other.basketId()) return false

        return true
    }

    /**
     * Folds the three values with a multiplier of 31. Because the fields match those in equals,
     * equal criteria hash alike.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + basketId().hashCode()
        return result
    }

    class PromoEligibleSearchCriteriaCreator : Parcelable.Creator<PromoEligibleSearchCriteria> {

        /**
         * Passes the stored category by position, so the WITH default never applies here. A null
         * string or an unknown category name throws.
         */
        override fun createFromParcel(parcel: Parcel): PromoEligibleSearchCriteria {
            return PromoEligibleSearchCriteria(
                parcel.readString()!!,
                SearchCategory.valueOf(parcel.readString()!!),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<out PromoEligibleSearchCriteria?> {
            return arrayOfNulls(size)
        }
    }
}
