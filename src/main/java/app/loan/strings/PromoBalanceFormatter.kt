/*
 * Formats the promotional balance sentence, the find-loan caption and a day count.
 * getPromoBalanceText returns text only when both balances exist and the promo balance is
 * positive, and adds the expiry date only when one is given. getDaysCountText runs the number
 * through a shared NumberFormat and returns null when it cannot be formatted.
 */
package app.loan.strings

import android.content.Context

import java.math.BigDecimal
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date

import app.util.formatCurrencyTwoDecimals
import core.StyledText
import loans.R

class PromoBalanceFormatter(private val context: Context) {

    fun getPromoBalanceText(
        userBalance: BigDecimal?,
        promoBalance: BigDecimal?,
        promoExpiration: Date?
    ): String? {
        // Any null balance, or a promo balance of zero or less, yields null instead of text; for
        // example, a promo balance of 0.00 returns null even when a user balance is present.
        if (userBalance == null) {
            return null
        }
        if (promoBalance == null) {
            return null
        }
        if (promoBalance <= BigDecimal.ZERO) {
            return null
        }

        val promoBalanceTemplateString = if (promoExpiration == null) {
            R.string.promo_balance_template
        } else {
            R.string.promo_balance_expires_template
        }.let(context::getString)

        // Short date style in the device's default locale, so the expiry format varies by locale.
        val dateFormat = SimpleDateFormat.getDateInstance(SimpleDateFormat.SHORT)
        val balanceText = StyledText.begin(promoBalanceTemplateString)
            .addToken(
                "user_balance",
                userBalance.formatCurrencyTwoDecimals()
            )
            .addToken(
                "promo_balance",
                promoBalance.formatCurrencyTwoDecimals()
            )
        promoExpiration?.let { expirationDate ->
            balanceText.addToken("promo_expires", dateFormat.format(expirationDate))
        }
        return balanceText.buildString()
    }

    fun getFindLoanButtonText(): String = context.getString(R.string.balances_find_loan_button)

    private val numberFormat = NumberFormat.getInstance()

    fun getDaysCountText(days: Long?): String? {
        val numberString = formatNumber(days)
        return if (numberString != null) {
            StyledText.begin("{days_count} days")
                .addToken("days_count", numberString)
                .buildString()
        } else {
            null
        }
    }

    /**
     * Null input gives null; NumberFormat.format throws IllegalArgumentException for values it
     * cannot format as a number, and that is mapped to null too.
     */
    private fun formatNumber(number: Any?): String? {
        if (number == null) return null
        return try {
            numberFormat.format(number)
        } catch (ex: IllegalArgumentException) {
            null
        }
    }
}
