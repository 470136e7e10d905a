/*
 * Builds a loan carousel from a RaltaVoViewState. While loading with no loans to show, it adds
 * three placeholder cards. Once loans arrive, it adds one card per loan, plus a trailing
 * placeholder that asks for the next page on bind while more loans remain. A failed request adds
 * an error row. The callbacks object is held weakly, receives loan and paging events, and also
 * serves as the error builder's retry listener.
 */
package org.lanralor.lending.common.ui.epoxy

import borrower.carouselLoanItem
import borrower.emptyCarousel
import app.borrower.ui.toBorrowerProfileBundle
import buildconfig.AppConfigProvider
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import java.lang.ref.WeakReference
import javax.inject.Inject
import app.basket2.decapitalizeUse
import app.basket2.formatAmountRemaining
import app.basket2.isFundraising
import app.basket2.percentFunded
import app.log.Logger
import org.lanralor.lending.navigation.bundles.BorrowerProfileBundle
import app.remoteconfig.RemoteConfig
import app.remoteconfig.loanUsageLineCount
import app.util.orZeroInt
import app.util.toIntClamped

/**
 * Builds the carousel loan item models to display in the user's lending feed.
 */
class RaltaVoEpoxyController @Inject constructor(
  remoteConfig: RemoteConfig,
  environmentProvider: AppConfigProvider,
  logger: Logger,
) : BaseEpoxyController<RaltaVoViewState>(
  tagName = "RaltaVoEpoxyController",
  environmentProvider = environmentProvider,
  logger = logger,
) {
  /**
   * Read once at construction, so later remote config changes do not reach this controller.
   */
  private val maxLines: Int = remoteConfig.loanUsageLineCount.toIntClamped()

  /**
   * Generic callback of the LoanCard UI to a parent controller
   */
  var callbacks: WeakReference<RaltaVoCallbacks>? = null
    set(value) {
      field = value
      // Keeps the retry target in step with the callbacks; a null or cleared reference also clears
      // retryListener.
      retryListener = value?.get()
    }

  override fun buildModels(data: RaltaVoViewState?) {
    data ?: return
    val loansResult = data.loansRequest()
    val loans = loansResult?.items

    // An empty list is treated like no result, so an empty page shows placeholders only while
    // loading and otherwise nothing except a possible error row.
    val copiedLoans = loans?.takeUnless { it.isEmpty() }
    if (copiedLoans == null) {
      if (data.loansRequest is Loading<*>) {
        val emptyListCount = 3
        for (emptyLoanIndex in 1..emptyListCount) {
          emptyCarousel {
            id("emptyRaltaVoModel_$emptyLoanIndex")
          }
        }
      }
    } else {
      copiedLoans.forEach { loanItem ->
        carouselLoanItem {
          id("item_row_item_${loanItem.loanId}")
          imageUrl(loanItem.imageUrl)
          loanName(loanItem.loanName)
          country(loanItem.country ?: "")
          use(loanItem.decapitalizeUse())
          matchingDetails(loanItem.matchingDetails)
          maxLines(maxLines)
          percentFunded(loanItem.percentFunded())
          amountRemaining(loanItem.formatAmountRemaining())
          isFundraising(loanItem.isFundraising())
          loanId(loanItem.loanId)
          onBind { _, _, _, _ ->
            callbacks?.get()?.onLoanClicked(loanItem.toBorrowerProfileBundle())
          }
        }
      }

      // A load-more placeholder appears only while fewer loans are held than totalCount and the
      // request has not failed. With 20 of 45 loans its id is loading_placeholder_20, and the id
      // changes as pages arrive, so each new placeholder is bound again.
      if (copiedLoans.count() < loansResult?.totalCount.orZeroInt() && data.loansRequest !is Fail) {
        emptyCarousel {
          id("loading_placeholder_${copiedLoans.count()}")
          onBind { _, _, _ ->
            callbacks?.get()?.onLoadMore()
          }
        }
      }
    }

    if (data.loansRequest is Fail) {
      // Added after any cards, so a failed page load keeps the loans already shown and appends the
      // error row; a null result, as for AuthenticationRequiredError, adds nothing.
      buildErrorModel(data.loansRequest.error)?.addTo(this)
    }
  }

  /**
   * UI interface to point to a parent controller
   */
  interface RaltaVoCallbacks : RetryListener {
    /**
     * Callback on load more results
     */
    fun onLoadMore()

    /**
     * callback on loans clicked
     */
    fun onLoanClicked(bundle: BorrowerProfileBundle)
  }
}
