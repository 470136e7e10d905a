/*
 * Runs the basket editing screen: a list of loan rows whose prices can be changed or removed, a
 * footer list of credits, and a totals bottom sheet, all driven by the shared BasketViewModel.
 * onCreate resets basket state, subscribes to credit and basket requests to feed the footer
 * adapter, and starts validation. onViewCreated then fills the loan list from the current basket
 * and asks for a refresh. User actions from the three listener interfaces become view model calls,
 * and invalidate reacts to each state change by updating rows, reporting failures, resetting state
 * and rebuilding the totals model.
 */
package org.lanralor.lending.solbevia

import app.analytics2.BasketItemEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import auth.AuthFlow
import app.belvevia.BasketAdapter
import app.belvevia.SolbeViaAdapter
import app.belvevia.SolbeViaItem
import bundles.LoanBundleFactory
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.existingViewModel
import com.airbnb.mvrx.withState
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import app.ui.spacing.SpaceItemDecoration
import app.solbevia.HiltSolbeViaFragmentBase
import solbevia.R
import app.basket.errors.ErrorMessageResolver
import app.errors.AnonymousBasketLimitError
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.log.Logger
import app.basket2.Basket
import app.basket2.BasketItem
import app.basket2.Credit
import app.navigation.closeModal
import app.navigation.goBack
import app.navigation.navigateTo
import app.basket.BasketViewModel
import app.basket.BasketViewState
import org.lanralor.lending.common.ui.BasketTotalsView
import org.lanralor.lending.core.analytics.EventManager
import org.lanralor.lending.solbevia.views.SolbeViaTotalsBottomSheet
import app.remoteconfig.RemoteConfig
import api.schema.CreditType
import app.kiva.ui.ensureTotals
import app.kiva.ui.loadingTotals
import u3.u_2

@AndroidEntryPoint
class SolbeViaFragment :
  HiltSolbeViaFragmentBase(),
  SolbeViaAdapter.PriceModifyListener,
  SolbeViaTotalsBottomSheet.TotalsBottomSheetListener,
  BasketAdapter.BasketListener {

  @Inject
  lateinit var remoteConfig: RemoteConfig

  @Inject
  lateinit var logger: Logger

  @Inject
  lateinit var eventManager: EventManager

  @Inject
  lateinit var loginProvider: AuthFlow

  @Inject
  lateinit var errorLookup: ErrorMessageResolver

  /**
   * Obtained with existingViewModel, so this fragment uses the view model instance already created
   * for its activity rather than making its own.
   */
  private val viewModel: BasketViewModel by existingViewModel()

  /**
   * These view references are cleared in onDestroyView, so every use of them goes through a null
   * check.
   */
  private var itemsRecyclerView: RecyclerView? = null
  private var coordinatorLayout: CoordinatorLayout? = null

  /**
   * Created with the fragment, not the view, because the onCreate subscriptions set its error and
   * credits before any view exists.
   */
  private val footerAdapter = BasketAdapter().apply { listener = this@SolbeViaFragment }
  private var totalsBottomSheet: SolbeViaTotalsBottomSheet? = null
  private var extraRecyclerView: RecyclerView? = null
  /**
   * Must be assigned in onCreate before onCreateView attaches it and before renderBasket or
   * invalidate read it.
   */
  private lateinit var itemsAdapter: SolbeViaAdapter

  /**
   * Shows nothing when the resolver returns no message for the error; the positive button starts
   * login and then dismisses the dialog.
   */
  private fun showErrorDialog(error: Throwable) {
    val message = errorLookup.resolveError(error) ?: return
    MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogTheme)
      .setTitle(R.string.error_dialog_title)
      .setMessage(message)
      .setCancelable(false)
      .setPositiveButton(R.string.error_dialog_log_in) { dialog, _ ->
        loginIfNeeded()
        dialog.dismiss()
      }
      .setNegativeButton(R.string.error_dialog_cancel) { dialog, _ ->
        dialog.dismiss()
      }
      .show()
  }

  /**
   * Does nothing until the request holds a basket, and fills the adapter only while it is empty,
   * so later basket successes do not overwrite rows the user is editing.
   */
  private fun renderBasket(asyncBasket: Async<Basket>) {
    val basket = asyncBasket.invoke() ?: return

    // make sure to only set data the first time
    if (itemsAdapter.currentList.isEmpty()) {
      // Only loan items become rows; for example, a basket with two loans and one other item
      // yields two rows.
      val validItems = basket.items.mapNotNull { item ->
        (item as? BasketItem.Loan)?.let { loanItem ->
          SolbeViaItem(
            id = loanItem.id,
            name = loanItem.name,
            imageUrl = loanItem.imageUrl,
            amountRemaining = loanItem.remainingValue,
            price = loanItem.amount,
            null,
            false,
            false,
            null,
          )
        }
      }
      itemsAdapter.submitItems(validItems)
    }
  }

  /**
   * Silently skipped once the view is destroyed, since the layout reference is then null.
   */
  private fun showUpdateError() {
    coordinatorLayout?.let {
      Snackbar.make(it, "Error updating item in basket!", Snackbar.LENGTH_LONG).show()
    }
  }

  /**
   * If the id is not among the rows, neither the removal nor the analytics event happens; the
   * event is built from the row before it is removed.
   */
  override fun onRemoveLoan(loanId: Int) {
    val item = itemsAdapter.currentList.find { it.id == loanId } ?: return
    viewModel.removeBasketItem(loanId)
    eventManager.trackEvent(
      TAG,
      BasketItemEvent(BasketItemEvent.BasketItemEventType.RemoveFromBasket(item.toAnalyticsItem())),
    )
  }

  override fun onRemoveCredit() {
    logger.debug(TAG, message = "onRemoveAcmeCreditRequested")
    // Removes by type only, unlike the Credit overload below, which also passes the credit id.
    viewModel.removeCreditByType(CreditType.kiva_credit)
  }

  override fun onRedeem(redemptionCode: String) {
    logger.debug(TAG, message = "onAddGiftCardRequested: $redemptionCode")
    viewModel.addCreditByType(CreditType.redemption_code, redemptionCode)
  }

  override fun onAddCredit() {
    logger.debug(TAG, message = "onAddAcmeCreditRequested")
    viewModel.addCreditByType(CreditType.kiva_credit)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Clears request results left from an earlier visit so invalidate does not show their errors
    // again on this screen.
    viewModel.resetBasketState()

    itemsAdapter = SolbeViaAdapter(remoteConfig, errorLookup, logger)

    // Tied to this fragment's lifecycle, so back goes through the same empty-basket check as the
    // toolbar and Done.
    activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
      override fun handleOnBackPressed() {
        navigateOnLoginState()
      }
    })

    // uniqueOnly keeps a repeated identical request from being handled twice; Loading falls to the
    // else branch and keeps whatever error the footer already shows.
    viewModel.onEach(
      BasketViewState::creditRequest,
      uniqueOnly(),
    ) { creditRequest ->
      logger.debug(TAG, message = "Updated creditRequest: $creditRequest")
      when (creditRequest) {
        is Uninitialized -> {
          footerAdapter.error = null
        }
        is Success -> {
          footerAdapter.error = null
          // Clears the credit result once it has been applied to the footer.
          viewModel.clearCreditResult()
        }
        is Fail -> {
          footerAdapter.error = creditRequest.error
        }
        else -> Unit
      }
    }

    viewModel.onEach(
      BasketViewState::basketRequest,
      uniqueOnly(),
    ) { basketRequest ->
      if (basketRequest is Success) {
        // Credits change only on success, so a loading or failed refresh leaves the last known
        // credits in the footer.
        footerAdapter.credits = basketRequest().getAllCredits()
      }
    }

    viewModel.validateBasket(null)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    val v = inflater.inflate(R.layout.fragment_edit_basket, container, false)
    val toolbar = initToolbar(v, R.id.toolbar, "", false)
    // The toolbar's navigation button follows the same rule as the system back button.
    toolbar?.setNavigationOnClickListener {
      navigateOnLoginState()
    }
    coordinatorLayout = v.findViewById(R.id.coordinator_layout)

    totalsBottomSheet = v.findViewById(R.id.totals_bottom_sheet)

    val spaceSize = resources.getDimension(R.dimen.item_spacing).toInt()
    itemsRecyclerView = v.findViewById<RecyclerView>(R.id.items_recycler_view)?.apply {
      layoutManager = LinearLayoutManager(context)
      adapter = itemsAdapter
      addItemDecoration(SpaceItemDecoration(spaceSize, spaceSize))
    }
    extraRecyclerView = v.findViewById<RecyclerView>(R.id.extras_recycler_view)?.apply {
      layoutManager = LinearLayoutManager(context)
      adapter = footerAdapter
      addItemDecoration(SpaceItemDecoration(spaceSize, spaceSize))
    }
    return v
  }

  override fun onDestroyView() {
    super.onDestroyView()
    itemsRecyclerView = null
    coordinatorLayout = null
    totalsBottomSheet = null
    extraRecyclerView = null
  }

  override fun onResume() {
    super.onResume()
    // Listeners are set again on every resume, after the view and bottom sheet exist.
    itemsAdapter.setListener(this)
    totalsBottomSheet?.setListener(this)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Renders the basket already in state straight away, so rows appear before refreshBasket
    // produces a new result, which invalidate then handles.
    withState(viewModel) { state ->
      renderBasket(state.basketRequest)
    }
    viewModel.refreshBasket()
  }

  override fun onRemoveCredit(creditToRemove: Credit) {
    logger.debug(TAG, message = "onRemoveCreditRequested: $creditToRemove")
    viewModel.removeCreditByType(creditToRemove.type, creditToRemove.id)
  }

  companion object {
    private val TAG = SolbeViaFragment::class.java.simpleName
  }

  /**
   * The update is requested even when no row matches; only the analytics event depends on finding
   * the row.
   */
  override fun onPriceChanged(loanId: Int, loanPrice: BigDecimal) {
    viewModel.createUpdateBasketItem(loanId, loanPrice)
    val item = itemsAdapter.currentList.find { it.id == loanId } ?: return
    eventManager.trackEvent(
      TAG,
      BasketItemEvent(BasketItemEvent.BasketItemEventType.UpdateInBasket(item.toAnalyticsItem())),
    )
  }

  override fun onItemRemoved(id: Int) {
    // Closes this modal first and then opens loan details for the given id.
    closeModal()
    navigateTo(
      R.id.loan_details,
      bundleOf("loanId" to id),
      u_2.a_2().d(true).a(),
    )
  }

  override fun onDone() {
    navigateOnLoginState()
  }

  override fun onAmountClicked(currentValue: BigDecimal) {
    // Navigation uses the totals from state rather than currentValue, and nothing happens when
    // getTotals returns null.
    withState(viewModel) { state ->
      state.getTotals()?.let { totalsData ->
        navigateTo(
          R.id.edit_amount,
          LoanBundleFactory.createLoanArgs(
            totalsData.first,
            totalsData.second,
          ),
        )
      }
    }
  }

  private fun loginIfNeeded() {
    // Runs on the view lifecycle scope, so the login call is cancelled if the view is destroyed
    // first.
    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
      loginProvider.logIn(requireActivity())
    }
  }

  /**
   * Decides only on state.isEmpty: an empty basket closes the modal, anything else goes back one
   * step.
   */
  private fun navigateOnLoginState() {
    withState(viewModel) { state ->
      when {
        state.isEmpty -> closeModal()
        else -> goBack(logger)
      }
    }
  }

  /**
   * Handles the item update, item removal and basket requests in that order; the early returns
   * below are safe because the basket request is handled last.
   */
  override fun invalidate() = withState(viewModel) { state ->
    itemsAdapter.updateItemForRequest(state.basketItemRequest)
    when (val invalidItemRequest = state.basketItemRequest.request) {
      is Fail -> {
        // The anonymous basket limit gets a dialog that offers login; every other update failure
        // gets a snackbar. Both paths then reset basket state so the failure is reported once.
        when (invalidItemRequest.error) {
          is AnonymousBasketLimitError -> {
            showErrorDialog(invalidItemRequest.error)
          }
          else -> {
            showUpdateError()
          }
        }
        viewModel.resetBasketState()
      }
      else -> Unit
    }
    itemsAdapter.updateItemForRemoval(state.removeItemRequest)
    when (state.removeItemRequest.request) {
      is Fail -> {
        showUpdateError()
        viewModel.resetBasketState()
      }
      else -> Unit
    }
    when (val response = state.basketRequest) {
      is Fail -> {
        // Failed or loading refreshes leave the totals sheet untouched when there are no loan
        // rows.
        if (!itemsAdapter.hasItems()) {
          // nothing to do if there are no loans
          return@withState
        }
        // Keeps the existing totals model and adds the error message, with "Unknown error" used
        // when the exception has no message.
        totalsBottomSheet?.model = loadingTotals(
          existing = totalsBottomSheet?.model,
          message = response.error.message ?: "Unknown error",
          isLoading = state.isActionRequired(),
        )
      }
      is Loading -> {
        if (!itemsAdapter.hasItems()) {
          // nothing to do if there are no loans
          return@withState
        }
        totalsBottomSheet?.model = ensureTotals(totalsBottomSheet?.model)
      }
      is Success -> {
        // Rows are filled before the emptiness check, so a successful but loan-free basket closes
        // the modal; the totals model is still assigned afterwards.
        renderBasket(response)

        // close the fragment if the basket is empty
        if (!itemsAdapter.hasItems()) {
          closeModal()
        }
        val basket = response.invoke()
        val basketTotal = basket.donationTotal
        totalsBottomSheet?.model = BasketTotalsView.BasketTotalsModel(
          basket.loanReservationTotal,
          basketTotal,
          basket.creditApplied,
          basket.depositNeeded,
          basket.creditBalance,
          state.isActionRequired(),
          null,
        )
      }
      else -> Unit
    }
  }
}
