/*
 * Builds styled payment-settings text from string-resource templates: a deposit and donation
 * breakdown, an enlarged total and the next deposit date. Each method fills named tokens through
 * StyledText. formatTotal also splits the amount around the currency symbol so the symbol can be
 * styled apart from the digits.
 */
package app.loan.strings

import android.content.Context
import android.text.style.RelativeSizeSpan
import android.text.style.SuperscriptSpan
import app.loan.R
import app.time.ZonedTime
import core.StyledText
import app.util.formatMoney
import app.util.isZero
import java.math.BigDecimal
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Currency
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class PaymentTextFormatter(private val context: Context) {

    /**
     * Only this format's currency symbol is used, as the separator that formatTotal splits on.
     */
    private val currencyFormat = DecimalFormat.getCurrencyInstance().apply {
        currency = Currency.getInstance(Locale.US)
    }

    fun formatBreakdown(deposit: BigDecimal?, donation: BigDecimal?): String? {
        deposit ?: return null
        donation ?: return null
        // There is no breakdown when either amount is missing or the donation is zero.
        if (donation.isZero()) return null

        val text = context.getString(R.string.settings_amount_breakdown)
        return StyledText.begin(text)
            .addToken(
                name = "deposit",
                text = deposit.formatMoney()
            )
            .addToken(
                name = "donation",
                text = donation.formatMoney()
            )
            .buildString()
    }

    fun formatTotal(total: BigDecimal): CharSequence {
        val total = total.formatMoney()
        val symbol = currencyFormat.currency?.symbol

        // A usable split happens only when the symbol occurs exactly once. "$12.50" gives ["",
        // "12.50"], so the prefix is empty and the suffix holds the digits.
        val split = symbol?.let { total.split(it) }

        return if (split?.size == 2) {
            val text = context.getString(R.string.settings_total_amount)

            // The {amount} slot becomes three tokens: prefix and suffix at relative size 2.25, and
            // the symbol as superscript at 1.375.
            StyledText.begin(text.replace("{amount}", "{prefix}{symbol}{suffix}")).addToken(
                name = "prefix",
                text = split.first()
            ).relativeSize(2.25).addToken(
                name = "suffix",
                text = split.last()
            ).relativeSize(2.25).addToken(
                name = "symbol",
                text = symbol
            ).span(SuperscriptSpan()).relativeSize(1.375).build()
        } else {
            // Used when the symbol is null, missing or repeated: the whole amount goes in as one
            // token at size 2.25.
            val text = context.getString(R.string.settings_total_amount)

            StyledText.begin(text)
                .addToken(
                    name = "amount",
                    text = total
                )
                .span(RelativeSizeSpan(2.25f))
                .build()
        }
    }

    fun formatNextDeposit(dateTime: ZonedTime?): CharSequence? {
        if (dateTime == null) return null

        // A new formatter is built on each call with the zone of dateTime, so it prints that
        // zone's calendar day. Epoch seconds are multiplied by 1000 because Date takes
        // milliseconds.
        val dateFormatter = SimpleDateFormat.getDateInstance(DateFormat.MEDIUM).apply {
            timeZone = TimeZone.getTimeZone(dateTime.zone.id)
        }
        val text = context.getString(R.string.settings_next_deposit_tpl)
        return StyledText.begin(text)
            .addToken(
                name = "date",
                text = dateFormatter.format(Date(dateTime.toEpochSecond() * 1000))
            )
            .bold()
            .build()
    }

    /**
     * These texts are resolved once, when the formatter is created.
     */
    val editButtonText: String = context.getString(R.string.edit_button)
    val helpButtonText: String = context.getString(R.string.help_button)
    val cancelButtonText: String = context.getString(R.string.cancel_button)
}
