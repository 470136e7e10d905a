package app.checkout

import app.basket2.parseDecimal
import app.util.orZero
import java.math.BigDecimal

sealed class CheckoutCredit {
    object KivaCredit : CheckoutCredit()
    data class Fixed(val donation: BigDecimal) : CheckoutCredit()

    companion object {
        /**
         * "kiva_credit" maps to KivaCredit; null, or a value parseDecimal rejects, yields null.
         */
        fun parse(value: String?) = if (value == "kiva_credit") {
            KivaCredit
        } else {
            value?.parseDecimal()?.let { Fixed(it) }
        }
    }

    /**
     * Returns the amount of Kiva credit to apply, given a max [credit] value.
     */
    fun resolveAmount(credit: BigDecimal?): BigDecimal = when (this) {
        is Fixed -> donation
        // KivaCredit uses all known credit, or zero when credit is null.
        KivaCredit -> credit.orZero()
    }

    /**
     * Returns an amount of Kiva credit to apply, given a max [credit] value.
     */
    fun capAmount(credit: BigDecimal): BigDecimal = when (this) {
        is Fixed -> if (donation < credit) donation else credit
        // Fixed gives the smaller of donation and credit, e.g. 10 against 25 gives 10.
        KivaCredit -> credit
    }
}
