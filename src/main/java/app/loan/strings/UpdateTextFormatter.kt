/*
 * Produces LoanTextSource strings for journal updates: a photo description, a relative or absolute
 * timestamp, and a borrower name-and-country line. Templates come from resources and are filled
 * through StyledText, with null names or countries steering which template is used.
 */
package app.loan.strings

import android.content.Context

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import core.StyledText
import loans.R

class UpdateTextFormatter(private val context: Context) : LoanTextSource {
    private val dateFormat by lazy { SimpleDateFormat("MMM dd, yyyy", Locale.US) }
    /**
     * 24 hours in milliseconds, 86,400,000, the cutoff between relative and dated timestamps.
     */
    private val dayInMillis = TimeUnit.MILLISECONDS.convert(24, TimeUnit.HOURS)

    override fun getPhotoDescription(name: String?): String =
        if (name != null) {
            StyledText.begin(context.getString(R.string.journal_update_view_details))
                .addToken("name", name)
                .buildString()
        } else {
            context.getString(R.string.journal_update_view_details_anonymous)
        }

    override fun formatUpdatedAt(now: Date, update: Date): String {
        val diffInMillis = now.time - update.time

        // An update under a day old shows whole hours, truncated, so 90 minutes gives 1 hour and
        // 59 minutes gives 0; a future update makes the difference negative and also takes this
        // branch.
        return if (diffInMillis < dayInMillis) {
            val diffInHours = TimeUnit.HOURS.convert(diffInMillis, TimeUnit.MILLISECONDS).toInt()
            val localizedDuration = context.resources.getQuantityString(
                R.plurals.update_date_plural,
                diffInHours,
                diffInHours
            )
            StyledText.begin(context.getString(R.string.journal_update_time_short))
                .addToken("time", localizedDuration)
                .buildString()
        } else {
            StyledText.begin(context.getString(R.string.journal_update_time_long))
                .addToken("time", dateFormat.format(update))
                .buildString()
        }
    }

    /**
     * Returns null only when both name and country are null; otherwise the template matching
     * whichever are present gets its tokens, with absent ones filled as empty strings.
     */
    override fun formatBorrowerCountry(name: String?, country: String?) =
        when {
            name != null && country != null ->
                context.getString(R.string.update_name_and_country)
            name != null ->
                context.getString(R.string.update_name_no_country)
            country != null ->
                context.getString(R.string.update_no_name_has_country)
            else ->
                null
        }?.let {
            StyledText.begin(it)
                .addToken("name", name ?: "")
                .addToken("country", country ?: "")
                .buildString()
        }
}
