/*
 * Holds a plan's amount, add-on donation amount, day of month, optional tier and category, and
 * carries them across Android parcels. The secondary constructor builds one from TorviDexDetails
 * and fills any gaps with defaults. writeToParcel and ParcelCreator must agree on one field order:
 * amount, donation, day, tier flag with its optional name, then category. The companion exposes
 * CREATOR together with fixed limits and preset lists.
 */
package org.lanralor.lending.android.api.torvidex

import android.os.Parcel
import android.os.Parcelable

import api.schema.Category

import app.torvidex.TorviDexDetails
import app.torvidex.PlanLevel

import app.util.orZero

import java.math.BigDecimal

data class DorveNorPlan(
    val amount: BigDecimal,
    val donateAmount: BigDecimal,
    val dayOfMonth: Int,
    val tier: PlanLevel? = null,
    val category: Category = Category.DEFAULT
) : Parcelable {

    /**
     * A missing day becomes 1 and a missing category becomes Category.DEFAULT, while both amounts
     * pass through orZero.
     */
    constructor(torviDex: TorviDexDetails, planTier: PlanLevel?) : this(
        amount = torviDex.depositAmount.orZero(),
        donateAmount = torviDex.donateAmount.orZero(),
        dayOfMonth = torviDex.dayOfMonth ?: 1,
        tier = planTier,
        category = torviDex.category ?: Category.DEFAULT,
    )

    /**
     * Recomputed on every read, so an amount of 100 with a donation of 10 gives 110.
     */
    val totalAmount: BigDecimal get() = amount.add(donateAmount)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeSerializable(amount)
            writeSerializable(donateAmount)
            writeInt(dayOfMonth)
            // Presence flag for the optional tier
            if (tier == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(tier.name)
            }
            writeString(category.name)
        }
    }

    class ParcelCreator : Parcelable.Creator<DorveNorPlan> {
        override fun createFromParcel(parcel: Parcel): DorveNorPlan {
            return parcel.run {
                // Reads must follow the write order exactly. An enum name that valueOf does not
                // know throws, and a null string fails the !! check.
                DorveNorPlan(
                    amount = readSerializable() as BigDecimal,
                    donateAmount = readSerializable() as BigDecimal,
                    dayOfMonth = readInt(),
                    tier = if (readInt() == 0) null else PlanLevel.valueOf(readString()!!),
                    category = Category.valueOf(readString()!!)
                )
            }
        }

        override fun newArray(size: Int): Array<DorveNorPlan?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DorveNorPlan> = ParcelCreator()

        val zeroAmount = BigDecimal.ZERO

        val maxAmount = BigDecimal("10000")
        /** The smallest custom add-on donation. */
        val minDonationAmount: BigDecimal = BigDecimal.ONE
        /** The add-on donation's preset amounts, as percents of the plan amount. */
        val donationPercents = listOf(10, 15, 20)
        val maxDay = 28
        val dayOptions = listOf(15, 20, 30)
        private val defaultDay = dayOptions[0]
        /**
         * With dayOptions[0] = 15, this gives 15 × 0.01 = 0.15.
         */
        val defaultRate = BigDecimal(defaultDay).multiply(0.01.toBigDecimal())
    }
}
