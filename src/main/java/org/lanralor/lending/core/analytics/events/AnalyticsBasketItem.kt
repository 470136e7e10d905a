package org.lanralor.lending.core.analytics.events

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

class AnalyticsBasketItem(
    val itemId: String,
    val itemName: String,
    val type: AnalyticsCommerceItemType,
    val price: BigDecimal,
    val currency: String,
    val quantity: Int,
    val sku: String = "UNKNOWN_SKU",
    private val countryCode: String? = null
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnalyticsBasketItem) return false

        if (itemId != other.itemId) return false
        if (itemName != other.itemName) return false
        if (type != other.type) return false
        // BigDecimal equality includes scale, so prices 1.0 and 1.00 make two items unequal.
        if (price != other.price) return false
        if (currency != other.currency) return false
        if (quantity != other.quantity) return false
        if (sku != other.sku) return false
        if (countryCode != other.countryCode) return false

        return true
    }

    /**
     * Combines exactly the fields equals compares, so equal items always hash alike; a null
     * countryCode contributes 0.
     */
    override fun hashCode(): Int {
        var result = itemId.hashCode()
        result = 31 * result + itemName.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + currency.hashCode()
        result = 31 * result + quantity
        result = 31 * result + sku.hashCode()
        result = 31 * result + (countryCode?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AnalyticsBasketItem(itemId=$itemId, itemName=$itemName, type=$type, price=$price, currency=$currency, quantity=$quantity, sku=$sku, countryCode=$countryCode)"
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable
     * instance's marshaled representation. For example, if the object will
     * include a file descriptor in the output of [.writeToParcel],
     * the return value of this method must include the
     * [.CONTENTS_FILE_DESCRIPTOR] bit.
     *
     * @return a bitmask indicating the set of special object types marshalled
     * by this Parcelable object instance.
     */
    override fun describeContents(): Int = 0

    /**
     * Flatten this object in to a Parcel.
     *
     * @param out The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     * May be 0 or [.PARCELABLE_WRITE_RETURN_VALUE].
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The write order here must match the read order in BasketItemCreator.createFromParcel,
        // since a Parcel holds values by position, not by field name.
        out.writeString(itemId)
        out.writeString(itemName)
        // The type is flattened by its own writeToParcel (its enum name) and restored through
        // AnalyticsCommerceItemType.CREATOR.
        type.writeToParcel(out, flags)
        // BigDecimal is written as a Serializable, so the reader casts readSerializable back to
        // BigDecimal.
        out.writeSerializable(price)
        out.writeString(currency)
        out.writeInt(quantity)
        out.writeString(sku)
        // countryCode is the only nullable field; writeString accepts null and the reader keeps it
        // nullable without !!.
        out.writeString(countryCode)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<AnalyticsBasketItem> = BasketItemCreator()
    }

    class BasketItemCreator : Parcelable.Creator<AnalyticsBasketItem> {
        override fun createFromParcel(parcel: Parcel): AnalyticsBasketItem {
            // Reads back in exactly the order writeToParcel wrote; the !! reads throw if a
            // required string came back null.
            return AnalyticsBasketItem(
                itemId = parcel.readString()!!,
                itemName = parcel.readString()!!,
                type = AnalyticsCommerceItemType.CREATOR.createFromParcel(parcel),
                price = parcel.readSerializable() as BigDecimal,
                currency = parcel.readString()!!,
                quantity = parcel.readInt(),
                sku = parcel.readString()!!,
                countryCode = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AnalyticsBasketItem?> {
            return arrayOfNulls(size)
        }
    }
}
