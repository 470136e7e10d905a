/*
 * Converts a JournalUpdate into the display models of the journal detail screen: the detail text,
 * the hero image, the second image, and the title with its time. Text comes from a LoanTextSource.
 */
package evvenor

import app.journal.JournalUpdateDetailView
import app.journal.JournalUpdateImageView
import app.journal.JournalUpdateTimeView
import app.loan.strings.LoanTextSource
import app.models.HeroImageView
import app.util.ifBothNonNull
import java.util.Date
import org.lanralor.lending.network.model.JournalUpdate

fun JournalUpdate.toUpdateModel(stringProvider: LoanTextSource): JournalUpdateDetailView.DetailModel {
    return JournalUpdateDetailView.DetailModel(
        body = body,
        name = loan?.name,
        moreDetailsText = stringProvider.getPhotoDescription(loan?.name),
        showNavigateButton = loan != null
    )
}

fun JournalUpdate.toLoanItem(): HeroImageView.HeroImageModel? {
    // Prefers the loan's landscape image over the update's own imageUrl, and returns null only
    // when both are absent.
    val imageUrl = loan?.landscapeImageUrl ?: imageUrl
    return imageUrl?.let { HeroImageView.HeroImageModel(it) }
}

fun JournalUpdate.toUrlModel(): JournalUpdateImageView.ImageModel? {
    // Yields a model only when both URLs exist. It uses the update's own imageUrl, because in that
    // case toLoanItem already shows the loan image.
    return ifBothNonNull(loan?.landscapeImageUrl, imageUrl) { _, url ->
        JournalUpdateImageView.ImageModel(url)
    }
}

/**
 * now defaults to the current time; pass a fixed Date to get repeatable text.
 */
fun JournalUpdate.toTitleModel(stringProvider: LoanTextSource, now: Date = Date()): JournalUpdateTimeView.TimeModel =
    JournalUpdateTimeView.TimeModel(
        title = subject,
        time = stringProvider.formatUpdatedAt(now, date)
    )
