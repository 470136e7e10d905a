/*
 * Shows a loan's status as uppercased caption lines. These are a status text chosen by loan
 * status, a funding line only while fundraising, a count line with a plural label, and an optional
 * lent-to line. Loans with no expiration date whose status is OTHER or DEFAULTED render nothing.
 * The private formatTimeLeft extension turns the gap between a date and now into a minutes, hours
 * or days message. Two lazily created formatters supply dates and numbers.
 */
package loandetails

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import analytics.borrowerprofile.R
import app.basket2.LoanItem
import app.basket2.LoanStatus
import app.ui.buttons.ThemeAccessor
import app.util.formatCurrencyNoDecimals
import app.util.formatMoney
import core.StyledText
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeUnit.DAYS
import java.util.concurrent.TimeUnit.HOURS
import java.util.concurrent.TimeUnit.MILLISECONDS
import java.util.concurrent.TimeUnit.MINUTES

/**
 * Shows days left and additional loan info
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun LoanDaysLeftAndAdditionalInfo(modifier: Modifier, loan: LoanItem) {
    // Both conditions must hold: an OTHER loan that does have an expiration date is still shown.
    val hidden = loan.expirationDate == null && listOf(LoanStatus.OTHER, LoanStatus.DEFAULTED).contains(loan.loanStatus)

    // The count is totalLenders, formatted with the default-locale NumberFormat (1234 gives
    // "1,234" in a US locale), followed by the matching plural label uppercased.
    val daysLeft = "${numberFormatter.format(loan.totalLenders)} ${pluralStringResource(id = R.plurals.days_left_label, count = loan.totalLenders).uppercase(Locale.ROOT)}"

    val lentTo = if (loan.lentTo == true) {
        stringResource(id = R.string.lent_to).uppercase(Locale.ROOT)
    } else {
        ""
    }

    // This return comes after daysLeft and lentTo are built, so their resource lookups run even
    // for hidden loans.
    if (hidden) {
        return
    }

    val paidText: String
    var loanFunding = ""
    paidText = when (loan.loanStatus) {
        // The expired string and the "MMM dd yyyy" US-locale date are joined with no separator. A
        // null date leaves only the label.
        LoanStatus.EXPIRED -> "${stringResource(id = R.string.expired)}${loan.expirationDate?.let { dateFormatter.format(it) } ?: ""}".uppercase(Locale.ROOT)
        LoanStatus.PAYING_BACK -> "${stringResource(id = R.string.paying_back)} - ${loan.paidAmount?.formatMoney()} of ${loan.loanAmount.formatMoney()} repaid".uppercase(Locale.ROOT)
        LoanStatus.FUNDRAISING -> {
            // The FUNDRAISING branch is the only one that fills loanFunding, so the second caption
            // appears just for fundraising loans. Its paidText is the time-left message, or empty
            // when there is no expiration date.
            val timeLeft = loan.expirationDate?.formatTimeLeft(
                context = LocalContext.current,
                currentTime = Date()
            )?.uppercase(Locale.ROOT) ?: ""
            loanFunding = "${loan.amountFundraised.formatCurrencyNoDecimals()} of ${loan.loanAmount.formatCurrencyNoDecimals()} funded".uppercase(Locale.ROOT)
            timeLeft
        }
        LoanStatus.FUNDED -> "${stringResource(id = R.string.funded)} ${loan.fundedDate?.let { dateFormatter.format(it) } ?: ""}".uppercase(Locale.ROOT)
        else -> ""
    }

    if (paidText.isNotEmpty()) {
        Text(
            text = paidText,
            modifier = modifier.padding(top = ThemeAccessor.paddings.large),
            style = ThemeAccessor.typography.text.caption,
            color = ThemeAccessor.colors.onSurface.primary,
        )
    }

    if (loanFunding.isNotEmpty()) {
        Text(
            text = loanFunding,
            modifier = modifier,
            style = ThemeAccessor.typography.text.caption,
            color = ThemeAccessor.colors.onSurface.primary,
        )
    }

    Text(
        text = daysLeft,
        modifier = modifier,
        style = ThemeAccessor.typography.text.caption,
        color = ThemeAccessor.colors.onSurface.primary,
    )

    if (lentTo.isNotEmpty()) {
        Text(
            text = lentTo,
            modifier = modifier,
            style = ThemeAccessor.typography.text.caption,
            color = ThemeAccessor.colors.onSurface.primary,
        )
    }
}

/**
 * Formats the time left until the given date
 *
 * @param currentTime the current time to compare to
 */
private fun Date.formatTimeLeft(context: Context, currentTime: Date): String? {
    val oneMinInMs = TimeUnit.MILLISECONDS.convert(1, MINUTES)
    val oneHourInMs = TimeUnit.MILLISECONDS.convert(1, HOURS)
    val oneDayInMs = TimeUnit.MILLISECONDS.convert(1, DAYS)

    // The absolute difference is used, so dates in the past are described the same as future ones.
    return Math.abs(time - currentTime.time).let { diffMs ->
        when {
            // Branches are tried in order and their ranges overlap, so the first match wins. A gap
            // of 60000 ms still counts as ending soon, with a time of 0. A gap of zero falls
            // through to null.
            diffMs in 1..1 + oneMinInMs -> context.getString(R.string.ending_soon).let { it to 0L }
            diffMs in oneMinInMs..oneMinInMs + oneHourInMs -> context.getString(R.string.minutes_left) to MINUTES.convert(diffMs, MILLISECONDS)
            // convert truncates, so a 90-minute gap of 5,400,000 ms lands here (the minutes range
            // ends at 3,660,000 ms) and reports 1 hour.
            diffMs in oneHourInMs..oneHourInMs + oneDayInMs -> context.getString(R.string.hours_left) to HOURS.convert(diffMs, MILLISECONDS)
            // Because the hours range reaches 90,000,000 ms, this branch only takes gaps above
            // that. Whichever branch matches, the count is passed to StyledText as the "time"
            // token.
            diffMs > oneDayInMs -> context.getString(R.string.days_left) to DAYS.convert(diffMs, MILLISECONDS)
            else -> null
        }
    }?.let { (text, time) -> StyledText.begin(text).addToken("time", time.toString()).buildString() }
}

/**
 * Lazy initialization here is unsynchronized, and SimpleDateFormat is not thread-safe. Both
 * formatters are used only by the composable above.
 */
private val dateFormatter by lazy(LazyThreadSafetyMode.NONE) { SimpleDateFormat("MMM dd yyyy", Locale.US) }
private val numberFormatter: NumberFormat by lazy(LazyThreadSafetyMode.NONE) { NumberFormat.getInstance() }
