package org.lanralor.lending.evvenor.detail

import buildconfig.AppConfigProvider
import journal.BodyViewModel_
import journal.ImageViewModel_
import journal.TitleViewModel_
import app.log.Logger
import models.HeroImageModel_
import org.lanralor.lending.common.ui.epoxy.BaseEpoxyController
import org.lanralor.lending.common.ui.epoxy.RetryListener
import evvenor.EvveNorViewState
import org.lanralor.lending.evvenor.R
import org.lanralor.lending.evvenor.toLoanItem
import org.lanralor.lending.evvenor.toTitleModel
import org.lanralor.lending.evvenor.toUpdateModel
import org.lanralor.lending.evvenor.toUrlModel
import org.lanralor.lending.network.model.JournalUpdate
import shimmer.ShimmerContainerModel_
import app.borrower.ui.ShimmerPlaceholderModel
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

    /**
     * The same object is also the retry listener, so clearing callbacks clears retry handling too.
     */
    var callbacks: Callbacks? = null
        set(callback) {
            field = callback
            setRetryListener(callback)
        }

    /**
     * Hero, title and body placeholders use the same ids as their real models in buildUpdate.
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
                    .id(id)
                    .populate(
                        ShimmerPlaceholderModel.Layout(viewResId),
                    )
            },
        )
    }

    /**
     * With partial true and no body yet, only the body is a placeholder; the title and images
     * still render from known data.
     */
    private fun buildUpdate(
        update: JournalUpdate,
        partial: Boolean = false,
    ) {
        // Loan image
        update.toLoanItem()?.let {
            add(
                HeroImageModel_()
                    .id("heroImageView")
                    .populate(it),
            )
        }

        // Title
        add(
            TitleViewModel_()
                .id("journalUpdateTitleView")
                .populate(update.toTitleModel(stringProvider)),
        )

        // Body
        if (partial && update.body == null) {
            add(
                ShimmerContainerModel_()
                    .id("journalUpdateBodyView")
                    .populate(ShimmerPlaceholderModel.Layout(R.layout.shimmer_journal_update_body)),
            )
        } else {
            add(
                BodyViewModel_()
                    .id("journalUpdateBodyView")
                    .populate(update.toUpdateModel(stringProvider))
                    .navigateListener { _ ->
                        ifBothNonNull(callbacks, update.loan?.id) { callback, loanId ->
                            callback.onLoanSelected(loanId)
                        }
                    },
            )
        }

        // Image
        update.toUrlModel()?.let {
            add(
                ImageViewModel_()
                    .id("journalUpdateImageView")
                    .populate(it),
            )
        }
    }

    override fun buildModels(state: EvveNorViewState?) {
        // A null state builds no models.
        state ?: return

        val request = state.selectedUpdateRequest
        val update = request()
        val loading = request is y4.i_2
        val lastKnownValue = state.selectedUpdate

        // Order matters. A value from the request beats lastKnownValue. lastKnownValue is drawn as
        // partial while loading. The error is shown only when neither value exists. If no branch
        // matches, the list stays empty.
        when {
            loading && lastKnownValue == null -> buildLoading()
            update != null -> buildUpdate(update)
            lastKnownValue != null -> buildUpdate(lastKnownValue, loading)
            // toEpoxyError may return null, in which case nothing is added.
            request is y4.f_2 -> toEpoxyError(request.error)?.addTo(this)
        }
    }
}
