/*
 * Turns an optional remaining amount into a pair of display strings: a short currency figure and a
 * matching label. getRemainingDisplay builds both halves from the same input. Both halves are null
 * for a null amount and use fixed zero-state strings for zero or negative amounts. Positive
 * amounts go through formatAmount, which picks a thousands, millions, billions or trillions suffix
 * and builds a US-currency DecimalFormat for it.
 */
package app.appeal

import android.content.Context
import org.lanralor.lending.R
import core.StyledText
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import kotlin.math.pow

class AppealAmountFormatter(
    private val context: Context,
) {
    // Options must be sequenced ascending (by number of order of magnitude)
    private val abbreviations: List<String> by lazy(LazyThreadSafetyMode.NONE) {
        listOf(
            "",
            context.getString(R.string.appeal_thousands_abbreviation),
            context.getString(R.string.appeal_millions_abbreviation),
            context.getString(R.string.appeal_billions_abbreviation),
            context.getString(R.string.appeal_trillions_abbreviation),
        )
    }

    fun getDonateLabel(): String {
        return context.getString(R.string.appeal_donate_button)
    }

    fun getRemainingDisplay(amountRemaining: Long?): Pair<String?, String?> {
        return buildRemainingText(amountRemaining) to getRemainingLabel(amountRemaining)
    }

    // Formats the amount with the largest abbreviation it reaches.
    private fun formatAmount(amount: Long): String? {
        // Walking from the largest factor down means the first factor the amount reaches is the
        // largest one that applies.
        val pairs = abbreviations.withIndex().reversed()
        for ((index, abbreviation) in pairs) {
            val factor = 1000L.toDouble().pow(index.toDouble())
            if (amount >= factor) {
                val number = amount.toDouble() / factor
                // This avoids output like "1000K": 999,950 gives 999.95 at index 1, and
                // round(9999.5) is 10000, so it is printed as 0.99995 with the millions suffix,
                // which shows as 1. The last suffix has no successor, so huge values keep the
                // trillions suffix.
                if (index < abbreviations.lastIndex && Math.round(number * 10) >= 10000) {
                    return createFormat(abbreviations[index + 1]).format(number / 1000)
                }
                return createFormat(abbreviation).format(number)
            }
        }
        // Only reached when the amount is below 1, that is zero or negative.
        return null
    }

    private fun createFormat(abbreviation: String): NumberFormat {
        // ¤ is replaced by the currency symbol and the suffix follows the digits; with zero to one
        // fraction digits, 1.5 prints with ".5" and 2.0 prints as just 2.
        return DecimalFormat("¤#$abbreviation").apply {
            currency = Currency.getInstance(Locale.US)
            maximumFractionDigits = 1
            minimumFractionDigits = 0
        }
    }

    private fun buildRemainingText(amountRemaining: Long?): String? {
        if (amountRemaining == null) return null
        // Zero and negative amounts share one fixed string instead of a formatted figure.
        if (amountRemaining <= 0) return context.getString(R.string.appeal_remaining_zero)

        val formatted = formatAmount(amountRemaining)
        return if (formatted != null) {
            StyledText.begin(context.getString(R.string.appeal_remaining_prefix))
                .addToken("amount_remaining", formatted)
                .buildString()
        } else null
    }

    /**
     * Follows the same null, non-positive and positive split as buildRemainingText, so the pair's
     * text and label agree.
     */
    private fun getRemainingLabel(amountRemaining: Long?): String? = when {
        amountRemaining == null -> null
        amountRemaining <= 0 -> context.getString(R.string.appeal_remaining_label_zero)
        else -> context.getString(R.string.appeal_remaining_label)
    }
}
