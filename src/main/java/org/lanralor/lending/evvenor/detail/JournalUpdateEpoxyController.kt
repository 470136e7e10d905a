/*
 * Turns an EvveNorViewState into Epoxy models for one journal update. It shows a shimmer skeleton
 * when nothing is known yet, then hero image, title, body and image rows once an update exists, or
 * an error row. buildModels picks one of these branches per state. buildUpdate can swap a missing
 * body for a shimmer while a request is still y4.i_2. The callbacks property feeds both the body
 * row's loan-selection handler and the base class's retryListener, so taps and retries reach no
 * one until it is set.
 */
package org.lanralor.lending.evvenor.detail

import buildconfig.AppConfigProvider
import app.journal.BodyViewModel as BodyViewModel_
import app.journal.ImageViewModel as ImageViewModel_
import app.journal.TitleViewModel as TitleViewModel_
import app.log.Logger
import app.models.HeroImageViewModel as HeroImageModel_
import org.lanralor.lending.common.ui.epoxy.BaseEpoxyController
import org.lanralor.lending.common.ui.epoxy.RetryListener
import evvenor.EvveNorViewState
import org.lanralor.lending.evvenor.R
import evvenor.toLoanItem
import evvenor.toTitleModel
import evvenor.toUpdateModel
import evvenor.toUrlModel
import org.lanralor.lending.network.model.JournalUpdate
import app.borrower.ui.ShimmerContainerModel as ShimmerContainerModel_
import app.borrower.ui.ShimmerPlaceholderView.ShimmerPlaceholderModel
import app.loan.strings.LoanTextFacade
import app.util.ifBothNonNull

class JournalUpdateEpoxyController(
    private val stringProvider: LoanTextFacade,
    environmentProvider: AppConfigProvider,
    logger: Logger,
) : BaseEpoxyController<EvveNorViewState>("JournalUpdateEpoxyController", environmentProvider, logger) {

    interface Callbacks : RetryListener {
        fun onLoanSelected(loanId: Int)
    }

    var callbacks: Callbacks? = null
        set(callback) {
            field = callback
            // Mirrors the value into retryListener so the error row's retry goes to the same
            // object; assigning null clears both at once.
            retryListener = callback
        }

    /**
     * The hero, title and body placeholders use the same ids buildUpdate gives the real rows; the
     * hero placeholder reuses the image shimmer layout.
     */
    private fun buildLoading() {
        add(
            listOf(
                "heroImageView" to R.layout.shimmer_journal_update_image,
                "journalUpdateTitleView" to R.layout.shimmer_journal_update_title,
                "journalUpdateBodyView" to R.layout.shimmer_journal_update_body,
                "journalUpdateImage" to R.layout.shimmer_journal_update_image,
            ).map {
                val (id, viewResId) = it
                ShimmerContainerModel_()
                    .populate(
                        ShimmerPlaceholderModel(viewResId),
                    )
                    .id(id)
            },
        )
    }

    private fun buildUpdate(
        update: JournalUpdate,
        partial: Boolean = false,
    ) {
        // Loan image
        update.toLoanItem()?.let {
            add(
                HeroImageModel_()
                    .setPopulate(it)
                    .id("heroImageView"),
            )
        }

        // Title
        add(
            TitleViewModel_()
                .populate(update.toTitleModel(stringProvider))
                .id("journalUpdateTitleView"),
        )

        // Body
        if (partial && update.body == null) {
            add(
                ShimmerContainerModel_()
                    .populate(ShimmerPlaceholderModel(R.layout.shimmer_journal_update_body))
                    .id("journalUpdateBodyView"),
            )
        } else {
            add(
                BodyViewModel_()
                    .populate(update.toUpdateModel(stringProvider))
                    .navigateListener { _ ->
                        ifBothNonNull(callbacks, update.loan?.id) { callback, loanId ->
                            callback.onLoanSelected(loanId)
                        }
                    }
                    .id("journalUpdateBodyView"),
            )
        }

        // Image
        update.toUrlModel()?.let {
            add(
                ImageViewModel_()
                    .populate(it)
                    .id("journalUpdateImageView"),
            )
        }
    }

    override fun buildModels(state: EvveNorViewState?) {
        state ?: return

        val request = state.selectedUpdateRequest
        // update is whatever invoking the request returns; when it is null, the later branches
        // fall back to the cached selectedUpdate.
        val update = request()
        val loading = request is y4.i_2
        val lastKnownValue = state.selectedUpdate

        // Order decides the case. A y4.i_2 request with no cached update shows the skeleton. A
        // fresh value always wins over the cached one. A y4.i_2 request with a cached update and
        // no value takes the third branch with partial = true.
        when {
            loading && lastKnownValue == null -> buildLoading()
            update != null -> buildUpdate(update)
            lastKnownValue != null -> buildUpdate(lastKnownValue, loading)
            // If buildErrorModel returns null, or no branch matches, the list stays empty.
            request is y4.f_2 -> buildErrorModel(request.error)?.addTo(this)
        }
    }
}
