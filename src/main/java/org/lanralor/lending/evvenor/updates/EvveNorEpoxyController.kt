/*
 * Turns the paged journal-update request in the view state into list rows. Each loaded update
 * becomes one clickable carousel item. After the items come either three loading placeholders or a
 * "No results" row, and a failure adds an error row. Binding the first placeholder asks the host
 * for the next page, so scrolling to the end drives paging.
 */
package org.lanralor.lending.evvenor.updates

import buildconfig.AppConfigProvider
import app.errors.MessageError
import app.journal.CarouselItem
import app.journal.JournalUpdateModel
import evvenor.EvveNorViewState
import evvenor.R
import app.log.Logger
import org.lanralor.lending.common.ui.epoxy.BaseEpoxyController
import org.lanralor.lending.common.ui.epoxy.RetryListener
import org.lanralor.lending.network.model.JournalUpdate
import app.loans.query.PageCollection
import app.loan.strings.LoanTextFacade
import app.borrower.ui.EmptyCarousel
import javax.inject.Inject
import y4.Fail
import y4.Loading
import y4.Success

class EvveNorEpoxyController @Inject constructor(
    private val stringProvider: LoanTextFacade,
    environmentProvider: AppConfigProvider,
    logger: Logger
) : BaseEpoxyController<EvveNorViewState>("EvveNorEpoxyController", environmentProvider, logger) {

    /**
     * Extends RetryListener so the same host object can also be handed to the base class as its
     * retry listener.
     */
    interface Callbacks : RetryListener {
        fun onUpdateClicked(journalUpdate: JournalUpdate)
        fun loadNextPage()
    }

    var callbacks: Callbacks? = null
        set(value) {
            // Also copies the value into the base class's retryListener, so setting null clears
            // retry handling as well.
            field = value
            retryListener = value
        }

    override fun buildModels(state: EvveNorViewState?) {
        // A null state builds no models at all.
        state ?: return

        val journalUpdatePagedCollectionResult = state.updatesRequest
        // Calling the request gives its current page collection, which may be null, so the items
        // fall back to an empty list.
        val evveNor: PageCollection<JournalUpdate>? = journalUpdatePagedCollectionResult()
        val updates = evveNor?.items.orEmpty()

        updates.forEach { update ->
            val loan = update.loan
            add(CarouselItem().apply {
                // The id includes the update id so rows stay distinct when the list is rebuilt.
                id("journal_update_item_${update.id}")
                model(
                    JournalUpdateModel.Model(
                        update.id,
                        loan?.thumbnailImageUrl ?: update.imageUrl,
                        update.date,
                        loan?.name,
                        loan?.country,
                        update.subject,
                        new = false
                    )
                )
                stringProvider(this@EvveNorEpoxyController.stringProvider)
                customLayout(R.layout.journal_update_item)
                clickListener { _ -> callbacks?.onUpdateClicked(update) }
            })
        }

        // Loading placeholders while loading or while more pages remain; the first one triggers the next page
        if (journalUpdatePagedCollectionResult is Loading ||
            (journalUpdatePagedCollectionResult is Success && updates.size < state.totalCount)
        ) {
            // For example, a Success with 20 of 45 updates loaded adds placeholders
            // journalLoadingView_20_0 to _2. Once 45 of 45 are loaded, none are added.
            repeat(3) { index ->
                add(EmptyCarousel().apply {
                    // The item count in the id makes each page's placeholders new models, so they
                    // bind again and can fire loadNextPage again.
                    id("journalLoadingView_${updates.size}_$index")
                    setCustomLayout(R.layout.journal_update_loading_item)
                    // Only the first placeholder fetches, and never while Loading, so a fetch
                    // already under way is not asked for twice.
                    if (index == 0 && journalUpdatePagedCollectionResult !is Loading) {
                        setOnBind { _, _, _ -> callbacks?.loadNextPage() }
                    }
                })
            }
        } else if (journalUpdatePagedCollectionResult is Success && updates.isEmpty()) {
            buildErrorModel(
                MessageError("No results")
            )?.addTo(this)
        }

        // Fail is neither Loading nor Success, so the error row follows any items already shown.
        if (journalUpdatePagedCollectionResult is Fail) {
            buildErrorModel(journalUpdatePagedCollectionResult.error)?.addTo(this)
        }
    }
}
