package org.lanralor.lending.core.analytics.events

import android.os.Parcel
import android.os.Parcelable

/**
 * Each constant carries a separate lowercase value; only the name, never value, is used when
 * parcelling.
 */
enum class AnalyticsCommerceItemType(val value: String) : Parcelable {
    LOAN("loan"),
    CARD("kiva_card"),
    DONATION("donation");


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
        // Writes the constant name (e.g. "CARD"), not value ("kiva_card"), because
        // createFromParcel resolves it with valueOf, which only matches names.
        out.writeString(name)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<AnalyticsCommerceItemType> = CommerceItemTypeCreator()
    }

    class CommerceItemTypeCreator : Parcelable.Creator<AnalyticsCommerceItemType> {
        /**
         * Create a new instance of the Parcelable class, instantiating it
         * from the given Parcel whose data had previously been written by
         * [Parcelable.writeToParcel].
         *
         * @param parcel The Parcel to read the object's data from.
         * @return Returns a new instance of the Parcelable class.
         */
        override fun createFromParcel(parcel: Parcel): AnalyticsCommerceItemType {
            // valueOf throws IllegalArgumentException for a string that names no constant, and the
            // !! throws if the parcel held null here.
            return AnalyticsCommerceItemType.valueOf(parcel.readString()!!)
        }

        /**
         * Create a new array of the Parcelable class.
         *
         * @param size Size of the array.
         * @return Returns an array of the Parcelable class, with every entry
         * initialized to null.
         */
        override fun newArray(size: Int): Array<AnalyticsCommerceItemType?> {
            return arrayOfNulls(size)
        }
    }
}
