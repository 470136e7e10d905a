/*
 * Hosts the donation basket screen. Callbacks from the Epoxy controller (credit toggle, preset
 * amount, custom amount, checkout) are passed to the view model, and each state change arrives in
 * invalidate, which either opens the success screen or rebinds the list. A custom amount comes
 * back from a range dialog as a fragment result keyed by the class name, and the checkout outcome
 * comes back under a fixed key; both are handed to the view model. Checkout needs a successful
 * login first. The controller listener is attached only between onStart and onStop, so clicks
 * reach this fragment only while it is started.
 */
package org.lanralor.lending.donation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import auth.AuthFlow
import auth.AuthResult
import app.basket2.parseDecimal
import bundles.toArgs
import app.checkout.CheckoutCredit
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import app.currency.ErrorDialogBuilder
import databinding.DonationBasketBinding
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.log.Logger
import app.navigation.closeModal
import app.navigation.navigateTo
import org.lanralor.lending.common.ui.custominput.CustomInputDialogFragment
import org.lanralor.lending.core.analytics.EventManager
import org.lanralor.lending.donation.success.DonationBasketSuccessFragment
import org.lanralor.lending.navigation.bundles.CheckoutBundle
import app.remoteconfig.RemoteConfig
import app.remoteconfig.donationBasketMaximum
import app.remoteconfig.donationBasketMinimum
import app.util.argumentByKey
import app.util.setToolbar
import app.util.supportActionBar

class DonationBasketFragment : DonationBasketFragmentBase(), DonationBasketEpoxyController.Listener {
	@Inject
	lateinit var controller: DonationBasketEpoxyController

	@Inject
	lateinit var viewModelFactory: DonationBasketViewModel.AssistedFactory

	@Inject
	lateinit var stringProvider: DonationTextProvider

	@Inject
	lateinit var remoteConfig: RemoteConfig

	@Inject
	lateinit var kivaRepository: Logger

	@Inject
	lateinit var loginProvider: AuthFlow

	@Inject
	lateinit var eventManager: EventManager

	@Inject
	lateinit var loginErrorBuilder: ErrorDialogBuilder

	/**
	 * Read from the fragment arguments under the "amount" key.
	 */
	internal val initialDonationAmount: String by argumentByKey("amount")

	/**
	 * Held so that onDestroyView can detach the adapter; stays null until a view is created.
	 */
	private var recyclerView: EpoxyRecyclerView? = null

	private val viewModel: DonationBasketViewModel by fragmentViewModel()

	override fun onTotalsClicked(localizedText: String) {
		viewModel.toggleKivaCredit(localizedText)
	}

	override fun onAmountSelected(amount: CheckoutCredit, localizedText: String) {
		viewModel.changeDonation(amount, localizedText)
	}

	override fun onOtherClicked(localizedText: String) {
		// The dialog's range comes from remote config, and the class name passed last is the
		// result key that the listener in onCreate waits on.
		navigateTo(
			DonationViewIds.AMOUNT_REQUEST_CODE,
			CustomInputDialogFragment.createRangeArgs(
				remoteConfig.donationBasketMinimum,
				remoteConfig.donationBasketMaximum,
				this::class.java.simpleName
			)
		)
	}

	override fun onCheckoutClicked(localizedText: String) {
		withState(viewModel) { state ->
			val basket = state.basketRequest() ?: return@withState
			// Only the basket totals come from the request, and the loan-specific fields get empty
			// or null values.
			val bundle = CheckoutBundle(
				basketId = basket.basketId,
				loanTotal = basket.loanReservationTotal,
				basketTotal = basket.basketTotal,
				donationTotal = basket.donationTotal,
				creditTotal = basket.kivaCreditAppliedTotal,
				paymentTotal = basket.depositNeeded,
				creditRemaining = basket.creditBalance,
				loanName = "",
				loanImageUrls = emptyList(),
				analyticsItems = emptyList(),
				shareLoanInfo = null,
				userName = null,
				partnerName = null
			)
			goToCheckout(bundle, localizedText)
		}
	}

	private fun leaveBasket() {
		eventManager.trackExit()
		closeModal()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The checkout outcome arrives as a CheckoutBundle under the Mavericks argument key and is
		// passed to the view model, while invalidate opens the success screen once
		// state.checkoutResult is non-null.
		setFragmentResultListener("ARG_CHECKOUT_RESULT") { _, bundle ->
			val result = bundle.getParcelable<CheckoutBundle>("mavericks:arg")
			viewModel.setCheckoutBundle(result)
		}
		// The custom amount dialog reports its result under this fragment's class name
		val amountKey = DonationBasketFragment::class.java.simpleName
		setFragmentResultListener(amountKey) { _, bundle ->
			val amountString = bundle.getString(amountKey) ?: return@setFragmentResultListener
			// A missing string, or a null from parseDecimal, is ignored and the current donation
			// stays unchanged.
			val amount = parseDecimal(amountString) ?: return@setFragmentResultListener
			viewModel.changeDonation(
				CheckoutCredit.Fixed(amount),
				stringProvider.amountDescription
			)
		}
		// The callback is registered with this fragment as lifecycle owner, so while the fragment
		// is started, system back runs leaveBasket (exit event, then close) in place of the
		// default back behaviour.
		activity?.onBackPressedDispatcher?.addCallback(
			this,
			object : OnBackPressedCallback(true) {
				override fun handleOnBackPressed() {
					leaveBasket()
				}
			}
		)
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		super.onCreateOptionsMenu(menu, inflater)
		inflater.inflate(DonationStyleIds.resId, menu)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		val binding = DonationBasketBinding.inflate(inflater, container, false)
		setToolbar(binding.includeToolbar.toolbar)
		supportActionBar()?.run {
			title = null
		}
		// Without this call onCreateOptionsMenu would not be invoked, and the close item would not
		// appear.
		setHasOptionsMenu(true)

		val recyclerView = binding.recyclerView
		recyclerView.setItemSpacingDp(0)
		recyclerView.setController(controller)

		// Once laid out, report the space left above the dummy basket view
		binding.includeDummyBasketView.root.addOnLayoutChangeListener(object :
				View.OnLayoutChangeListener {
				override fun onLayoutChange(
					view: View,
					left: Int,
					top: Int,
					right: Int,
					bottom: Int,
					oldLeft: Int,
					oldTop: Int,
					oldRight: Int,
					oldBottom: Int
				) {
					// The listener removes itself first, so the space is measured on the first
					// layout pass only.
					view.removeOnLayoutChangeListener(this)
					// Example: a root 1800 px tall and a dummy view 600 px tall give 1200 px of
					// extra space.
					viewModel.setExtraSpaceInPx(binding.root.height - view.height)
				}
			})

		this.recyclerView = binding.recyclerView

		return binding.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// The recycler view stops referencing the controller's adapter once the view hierarchy is
		// gone, while the fragment itself may live on.
		recyclerView?.adapter = null
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return when (item.itemId) {
			// The close item behaves the same as system back.
			DonationViewIds.MENU_ITEM_ID -> {
				leaveBasket()
				true
			}
			else -> false
		}
	}

	override fun onStart() {
		super.onStart()
		controller.listener = this
	}

	override fun onStop() {
		super.onStop()
		// While the fragment is stopped, controller clicks have no listener to reach.
		controller.listener = null
	}

	private fun goToCheckout(bundle: CheckoutBundle, localizedText: String) {
		// Runs on the view lifecycle, so a pending login is cancelled if the view is destroyed.
		viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
			// Example: a successful login sends the checkout-started event with the basket total
			// and then navigates with the bundle as arguments, while a cancelled login does
			// nothing.
			when (val authResult = loginProvider.logIn(requireActivity())) {
				is AuthResult.Success -> {
					eventManager.trackCheckoutStarted(bundle.basketTotal, localizedText)
					navigateTo(
						DonationViewIds.CHECKOUT_REQUEST_CODE,
						bundle.toArgs()
					)
				}
				is AuthResult.Cancelled -> Unit
				is AuthResult.Error -> {
					// The fragment may detach while login is running, and with no context left no
					// error dialog is shown.
					val context = context ?: return@launch
					loginErrorBuilder.createErrorDialog(context, authResult.cause.message).show()
				}
			}
		}
	}

	override fun invalidate() {
		withState(viewModel) { state ->
			if (state.checkoutResult != null) {
				navigateTo(
					DonationViewIds.SUCCESS_REQUEST_CODE,
					DonationBasketSuccessFragment(state.donationAmount)
				)
			} else {
				controller.setData(state)
			}
		}
	}
}
