/*
 * Holds optional minimum and maximum bounds for a search range, each defaulting to the value from
 * a shared MinMaxRange when that bound is a g0_2.c_2, and to null otherwise. Parceling writes each
 * bound as an int flag, 1 present or 0 absent, followed by the double only when present.
 */
package org.lanralor.lending.search.model.criteria.range

import android.os.Parcel
import android.os.Parcelable
import api.schema.MinMaxRange
import h5.g0_2

/**
 * Represents the lower and upper bounds of a search range.
 */
data class SearchCriteriaRange(
    val min: Double? = (defaultRange.min as? g0_2.c_2)?.value,
    val max: Double? = (defaultRange.max as? g0_2.c_2)?.value
) : Parcelable {

    /**
     * Each flag is read before its value, so min's flag and double come before max's.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble()
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        min?.let {
            out.writeInt(1)
            out.writeDouble(it)
        } ?: out.writeInt(0)
        max?.let {
            out.writeInt(1)
            out.writeDouble(it)
        } ?: out.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SearchCriteriaRange> {
        override fun createFromParcel(parcel: Parcel): SearchCriteriaRange {
            return SearchCriteriaRange(parcel)
        }

        override fun newArray(size: Int): Array<SearchCriteriaRange?> {
            return arrayOfNulls(size)
        }

        private val defaultRange = MinMaxRange()
    }
}
