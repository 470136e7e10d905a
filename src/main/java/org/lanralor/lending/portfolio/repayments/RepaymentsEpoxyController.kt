/*
 * Builds the list rows for repayments from the state. It shows one row for each item with a
 * non-zero amount repaid, then four loading placeholders while more items may remain, then an
 * error row. Placeholder binds and row clicks reach a host that is held only weakly. The same host
 * also receives retries.
 */
package org.lanralor.lending.portfolio.repayments

import buildconfig.AppConfigProvider
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.Fail
import java.lang.ref.WeakReference
import mirotro.MiroTro
import app.log.Logger
import app.basket2.LoanRepayment
import org.lanralor.lending.common.ui.epoxy.BaseEpoxyController
import org.lanralor.lending.common.ui.epoxy.RetryListener
import app.models.ListItemPlaceholderModel
import app.repayment.ui.RepaymentItemView.RepaymentItemModel
import app.repayment.ui.RepaymentLoanItemModel as RepaymentLoanItemModel_
import app.util.isNotZero
import app.util.orZeroInt
import app.util.ratioPercent

class RepaymentsEpoxyController(
  environmentProvider: AppConfigProvider,
  logger: Logger,
  private val stringProvider: MiroTro,
) : BaseEpoxyController<RepaymentsViewState>("RepaymentsEpoxyController", environmentProvider, logger) {
  /**
   * The setter also makes the host the retry listener, so retry taps on the error model reach the
   * same object. Setting null clears both.
   */
  var callbacks: WeakReference<Callbacks>? = null
    set(value) {
      field = value
      retryListener = value?.get()
    }

  /**
   * Each row is keyed by repayment id so rows stay stable across rebuilds. The row is marked fully
   * repaid only when the purchased and repaid amounts are exactly equal.
   */
  private fun buildLoanItem(item: LoanRepayment): EpoxyModel<*> =
    RepaymentLoanItemModel_()
      .withKey("repaymentLoanItem_${item.id}")
      .setPopulate(
        RepaymentItemModel(
          id = item.id,
          imageUrl = item.image,
          title = stringProvider.loanItemTitle(
            name = item.name,
            amount = item.amountRepaidToLender
          ),
          subtitle = stringProvider.loanItemSubtitle(
            amountRepaid = item.totalAmountRepaidToLender,
            amountLent = item.amountPurchasedByLender
          ),
          percentRepaid = item.totalAmountRepaidToLender.ratioPercent(
            that = item.amountPurchasedByLender
          ),
          isFullyRepaid = item.amountPurchasedByLender ==
            item.totalAmountRepaidToLender
        )
      )
      .setClickListener { _ ->
        callbacks?.get()?.onLoanClicked(item.id)
      }

  override fun buildModels(state: RepaymentsViewState?) {
    state ?: return

    // The size check below uses the unfiltered list, so hidden zero-amount items still count
    // toward the total.
    val nonZeroItems = state.items.filter { it.amountRepaidToLender.isNotZero }
    val models = nonZeroItems.map { buildLoanItem(it) }
    val size = state.items.size
    val modelSize = models.size
    models.forEach { it.addTo(this) }
    val totalCount = state.totalCount.orZeroInt()
    // For example, 20 of 50 items gives placeholders, and so does a total of 0. Having 50 of 50
    // items, or a failed request, gives none.
    if ((totalCount == 0 || size < totalCount) && state.request !is Fail) {
      // Add loading placeholders; binding one asks for more items
      for (i in 0..3) {
        add(
          ListItemPlaceholderModel().apply {
            // The ids are offset by the visible row count, so 12 rows give placeholder ids 12 to
            // 15.
            id("repaymentLoanPlaceholder_${i + modelSize}")
            setOnBindListener { _, _, _ ->
              callbacks?.get()?.onLoadMore()
            }
          }
        )
      }
    }

    // The error is non-null only for a failed request. No model is added when buildErrorModel
    // returns null.
    val error = (state.request as? Fail)?.error
    buildErrorModel(error)?.addTo(this)
  }

  interface Callbacks : RetryListener {
    fun onLoadMore()
    fun onLoanClicked(repaymentId: Int)
  }
}
