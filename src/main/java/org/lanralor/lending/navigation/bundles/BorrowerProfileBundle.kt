/*
 * Carries a borrower profile's display fields between screens as an Android Parcelable. The reader
 * must consume values in exactly the order the writer produces them. The one nullable field,
 * progress, is written as a presence flag followed by the value.
 */
package org.lanralor.lending.navigation.bundles

import android.os.Parcel
import android.os.Parcelable

data class BorrowerProfileBundle(
  val id: Int,
  val imageUrl: String,
  val progress: Int?,
  val amountRemaining: String,
  val isFundraising: Boolean,
  val name: String,
  val country: String,
  val use: String,
  val isFirstUseProfile: Boolean = false
) : Parcelable {
  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) = out.run {
    writeInt(id)
    writeString(imageUrl)
    // A null progress writes only 0, and progress 40 writes 1 then 40.
    progress.let {
      if (it == null) writeInt(0)
      else {
        writeInt(1)
        writeInt(it)
      }
    }
    writeString(amountRemaining)
    // Booleans travel as ints, 1 for true and 0 for false, and are read back as non-zero checks.
    writeInt(if (isFundraising) 1 else 0)
    writeString(name)
    writeString(country)
    writeString(use)
    writeInt(if (isFirstUseProfile) 1 else 0)
    Unit
  }

  class BorrowerProfileCreator : Parcelable.Creator<BorrowerProfileBundle> {
    override fun createFromParcel(parcel: Parcel) = parcel.run {
      BorrowerProfileBundle(
        id = readInt(),
        imageUrl = readString()!!,
        progress = readInt().takeIf { it != 0 }?.let { readInt() },
        amountRemaining = readString()!!,
        isFundraising = readInt() != 0,
        name = readString()!!,
        country = readString()!!,
        use = readString()!!,
        isFirstUseProfile = readInt() != 0,
      )
    }

    override fun newArray(count: Int) = arrayOfNulls<BorrowerProfileBundle>(count)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<BorrowerProfileBundle> = BorrowerProfileCreator()
  }
}
