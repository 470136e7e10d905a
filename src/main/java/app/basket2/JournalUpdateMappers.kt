package app.basket2

import app.loans.query.PageCollection
import app.loan.JournalUpdateDetailsFragment
import app.loan.JournalUpdateFragment
import app.util.nullIfBlank
import app.util.orZeroInt
import org.lanralor.lending.network.model.JournalUpdate
import org.lanralor.lending.network.queries.JournalUpdateQuery
import org.lanralor.lending.network.queries.EvveNorQuery

/**
 * Maps the first journal update of a single-journal-update query result into the [JournalUpdate]
 * model, or null when there is none.
 */
internal fun JournalUpdateQuery.Data.toJournalUpdate(): JournalUpdate? {
    // Only the first value is used. A missing or empty list yields null.
    val update = my?.updates?.values?.firstOrNull() ?: return null
    // The details fragment may be missing, in which case image and body become null.
    return update.fragments?.journalUpdateFragment?.toJournalUpdate(
        update.fragments?.journalUpdateDetailsFragment,
    )
}

/**
 * Returns null rather than a partial model when required fields (id, date) are missing.
 */
internal fun JournalUpdateFragment.toJournalUpdate(
    detailsFragment: JournalUpdateDetailsFragment?
): JournalUpdate? {
    val updateId = id ?: return null
    val updateDate = date ?: return null

    // A missing loan gives a null loan model rather than dropping the update.
    val loanModel = loan?.let {
        JournalUpdate.Loan(
            it.id,
            it.name,
            it.geocode?.country?.name,
            it.image.loan_retina,
            it.image.loan_thumbnail_retina,
        )
    }

    // A blank subject or body falls back to its translated text. If both are blank, it becomes
    // null.
    return JournalUpdate(
        updateId,
        updateDate,
        detailsFragment?.image?.url,
        subject?.nullIfBlank() ?: subjectTranslated?.nullIfBlank(),
        detailsFragment?.body?.nullIfBlank() ?: detailsFragment?.bodyTranslated?.nullIfBlank(),
        loanModel,
    )
}

/**
 * Maps the journal-updates list result into a [PageCollection]; values without a journal update
 * fragment are skipped.
 */
internal fun EvveNorQuery.Data.toJournalUpdateList(): PageCollection<JournalUpdate> {
    // No details fragment is passed, so image and body are always null in list results.
    val updates = my?.updates?.values?.mapNotNull { value ->
        value?.fragments?.journalUpdateFragment?.toJournalUpdate(null)
    } ?: emptyList()
    // A missing total count becomes zero. The third argument is always null.
    return PageCollection(
        my?.updates?.totalCount.orZeroInt(),
        updates,
        null,
    )
}
