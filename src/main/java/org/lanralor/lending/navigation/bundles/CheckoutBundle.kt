/*
 * Packs a basket's checkout summary into an Android Parcelable so it can pass between screens. It
 * holds the monetary totals, loan display data, analytics items, optional share info and optional
 * names. Each monetary total goes through Java serialization and is cast back to BigDecimal on
 * reading. Each list is written in a form its matching read can size: the string list through the
 * Parcel helpers, and the analytics items behind a count. The reader must follow the writer's
 * order field for field.
 */
package org.lanralor.lending.navigation.bundles

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import org.lanralor.lending.core.analytics.events.AnalyticsBasketItem
import org.lanralor.lending.core.share.ShareProvider

data class CheckoutBundle(
  val basketId: String,
  val loanTotal: BigDecimal,
  val basketTotal: BigDecimal,
  val donationTotal: BigDecimal,
  val creditTotal: BigDecimal,
  val paymentTotal: BigDecimal,
  val creditRemaining: BigDecimal,
  val loanName: String,
  val loanImageUrls: List<String>,
  val analyticsItems: List<AnalyticsBasketItem>,
  val shareLoanInfo: ShareProvider.LoanInfo?,
  val userName: String?,
  val partnerName: String?,
) : Parcelable {
  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) = out.run {
    writeString(basketId)
    // The six totals are read back in this same order, so reordering them on one side only would
    // mix up the amounts.
    writeSerializable(loanTotal)
    writeSerializable(basketTotal)
    writeSerializable(donationTotal)
    writeSerializable(creditTotal)
    writeSerializable(paymentTotal)
    writeSerializable(creditRemaining)
    writeString(loanName)
    writeStringList(loanImageUrls)
    // The count goes first so the reader can build the list with List(readInt()), for example 2
    // followed by two parcelables.
    writeInt(analyticsItems.size)
    analyticsItems.forEach { item -> writeParcelable(item, flags) }
    // shareLoanInfo may be null here, and the reader accepts a null result for it.
    writeParcelable(shareLoanInfo, flags)
    writeString(userName)
    writeString(partnerName)
    Unit
  }

  class CheckoutCreator : Parcelable.Creator<CheckoutBundle> {
    override fun createFromParcel(parcel: Parcel) = parcel.run {
      CheckoutBundle(
        basketId = readString()!!,
        loanTotal = readSerializable() as BigDecimal,
        basketTotal = readSerializable() as BigDecimal,
        donationTotal = readSerializable() as BigDecimal,
        creditTotal = readSerializable() as BigDecimal,
        paymentTotal = readSerializable() as BigDecimal,
        creditRemaining = readSerializable() as BigDecimal,
        loanName = readString()!!,
        loanImageUrls = createStringArrayList()!!,
        analyticsItems = List(readInt()) {
          // The class loader of CheckoutBundle is passed so the Parcel can resolve
          // AnalyticsBasketItem. The !! matches the writer, which only ever writes items from a
          // non-null list.
          parcel.readParcelable<AnalyticsBasketItem>(CheckoutBundle::class.java.classLoader)!!
        },
        shareLoanInfo = readParcelable(CheckoutBundle::class.java.classLoader),
        userName = readString(),
        partnerName = readString(),
      )
    }

    override fun newArray(size: Int) = arrayOfNulls<CheckoutBundle>(size)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<CheckoutBundle> = CheckoutCreator()
  }
}
