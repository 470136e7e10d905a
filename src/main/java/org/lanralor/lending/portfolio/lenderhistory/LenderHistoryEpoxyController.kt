/*
 * Builds the lender history list from LenderHistoryViewState: one clickable row per loaded loan,
 * then either three loading placeholders, a "No results" message or an error row. Row clicks,
 * load-more requests and retries all reach one receiver held through a weak reference. The
 * fragment sets that receiver while it is started and clears it when stopped.
 */
package org.lanralor.lending.portfolio.lenderhistory

import app.borrower.ui.EmptyCarousel
import app.borrower.ui.toBorrowerProfileBundle
import buildconfig.AppConfigProvider
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import app.errors.MessageError
import java.lang.ref.WeakReference
import javax.inject.Inject
import app.loans.list.LenderLoanItem
import app.loans.list.toLoanItemData
import app.log.Logger
import org.lanralor.lending.common.ui.epoxy.BaseEpoxyController
import org.lanralor.lending.common.ui.epoxy.RetryListener
import org.lanralor.lending.navigation.bundles.BorrowerProfileBundle
import org.lanralor.lending.portfolio.PortfolioLayouts
import app.loan.strings.LoanTextFacade
import app.loan.strings.ScreenMetricsSource

class LenderHistoryEpoxyController @Inject constructor(
    environmentProvider: AppConfigProvider,
    logger: Logger,
    private val lenderColorProvider: ScreenMetricsSource,
    private val lenderStringsProvider: LoanTextFacade,
) : BaseEpoxyController<LenderHistoryViewState>("LenderHistoryEpoxyController", environmentProvider, logger) {

    /**
     * Assigning callbacks also sets the base controller's retryListener to the referenced object,
     * or to null when cleared, so retries and row callbacks always go to the same receiver.
     */
    var callbacks: WeakReference<LenderHistoryCallbacks>? = null
        set(value) {
            field = value
            retryListener = value?.get()
        }

    override fun buildModels(state: LenderHistoryViewState?) {
        state ?: return
        val itemsRequest = state.itemsRequest
        // Invoking the request gives its value if it holds one; otherwise the list is empty, so
        // loading or failure without data builds no loan rows.
        val items = itemsRequest()?.items ?: emptyList()

        for (item in items) {
            add(
                LenderLoanItem().apply {
                    // The key comes from loanId, so a row keeps its identity across rebuilds.
                    setKey("lender_row_item_${item.loanId}")
                    setModel(item.toLoanItemData())
                    setColors(lenderColorProvider)
                    setStringProvider(lenderStringsProvider)
                    layoutResId = PortfolioLayouts.lenderRowItem
                    setClickListener { _, _, _, _ ->
                        callbacks?.get()?.onBorrowerClicked(item.toBorrowerProfileBundle())
                    }
                }
            )
        }

        // Placeholder rows while loading or while more pages remain; binding the first one requests the next page
        val isLoading = itemsRequest is Loading
        // The && binds tighter than ||. Example: Success with 20 of 45 items shows placeholders;
        // 45 of 45 does not.
        if (isLoading || itemsRequest is Success && items.size < state.totalCount) {
            for (i in 0 until 3) {
                add(
                    EmptyCarousel().apply {
                        // Including items.size gives new ids after each page arrives (_20_0
                        // becomes _40_0), so the first placeholder is a new model and binds again.
                        id("loanHistoryLoadingView_${items.size}_$i")
                        setCustomLayout(PortfolioLayouts.loadingItem)
                        // Skipped while loading, so no further page is requested while one is in
                        // flight.
                        if (i == 0 && !isLoading) {
                            setOnBind { _, _, _ -> callbacks?.get()?.onLoadMore() }
                        }
                    }
                )
            }
        } else if (itemsRequest is Success && items.isEmpty()) {
            // Only reached when a Success holds no items and totalCount is not above zero; an
            // empty list with a positive total shows placeholders instead.
            buildErrorModel(MessageError("No results"))?.addTo(this)
        }

        // Checked separately from the branches above, so a failure adds its error row below any
        // rows already shown.
        if (itemsRequest is Fail) {
            buildErrorModel(itemsRequest.error)?.addTo(this)
        }
    }

    interface LenderHistoryCallbacks : RetryListener {
        fun onBorrowerClicked(bundle: BorrowerProfileBundle)
        fun onLoadMore()
    }
}
