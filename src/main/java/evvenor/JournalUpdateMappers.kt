package evvenor

import app.journal.JournalUpdateDetailView
import app.journal.JournalUpdateImageView
import app.journal.JournalUpdateTimeView
import app.loan.strings.LoanTextSource
import app.models.HeroImageView
import app.util.ifBothNonNull
import java.util.Date
import org.lanralor.lending.network.model.JournalUpdate

/**
 * The image and caption only show when the update links a loan.
 */
fun JournalUpdate.toLoanItem(stringProvider: LoanTextSource): JournalUpdateDetailView.DetailModel {
    return JournalUpdateDetailView.DetailModel(
        body = body,
        imageUrl = linkedLoan?.name,
        imageCaption = stringProvider.loanPhotoDescription(linkedLoan?.name),
        showImage = linkedLoan != null
    )
}

/**
 * Prefers the linked loan's landscape image over the update's own; null when neither exists.
 */
fun JournalUpdate.toTitleModel(): HeroImageView.HeroImageModel? {
    val imageUrl = linkedLoan?.landscapeImageUrl ?: imageUrl
    return imageUrl?.let { HeroImageView.HeroImageModel(it) }
}

fun JournalUpdate.toUrlModel(): JournalUpdateImageView.ImageModel? {
    return linkedLoan?.landscapeImageUrl.ifBothNonNull(imageUrl) { _, url ->
        JournalUpdateImageView.ImageModel(url)
    }
}

/**
 * now defaults to the current time; pass a fixed Date for repeatable elapsed text.
 */
fun JournalUpdate.toUpdateModel(stringProvider: LoanTextSource, now: Date = Date()): JournalUpdateTimeView.TimeModel =
    JournalUpdateTimeView.TimeModel(
        updateText = subject,
        updatedAt = stringProvider.formatElapsedTime(now, date)
    )
