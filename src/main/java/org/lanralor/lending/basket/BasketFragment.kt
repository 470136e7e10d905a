/*
 * Shows the loan basket held in a shared Mavericks view model and sends the user on to checkout.
 * Lifecycle callbacks register a checkout-result listener and a validation observer, start basket
 * loading and validation, and re-render on each state change. `invalidate` routes on the status of
 * `basketRequest` to the loading, render or error path. `renderBasket` builds one `CheckoutBundle`
 * that feeds the timer, image grid, title, totals and checkout button, and checkout runs only
 * after a successful login. The view accessors go through `binding`, so they work only while the
 * view exists.
 */
package org.lanralor.lending.basket

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.existingViewModel
import com.airbnb.mvrx.withState
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.basket.BaseBasketFragment
import app.basket.BasketViewModel
import app.basket.BasketViewState
import app.basket.CheckoutResult
import app.basket.errors.ErrorMessageResolver
import app.basket2.applyForcedLoanExpiry
import app.currency.ErrorDialogBuilder
import app.image.GlideImageLoader
import app.log.Logger
import app.navigation.navigateTo
import app.util.formatCurrencyNoDecimals
import app.util.isZero
import app.util.mavericksArg
import app.util.supportActionBar
import auth.AuthFlow
import auth.AuthResult
import bundles.toArgs
import core.StyledText
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.lanralor.lending.basket.custom.BasketTimerView
import org.lanralor.lending.basket.databinding.FragmentBasketBinding
import org.lanralor.lending.common.ui.BasketTotalsView
import org.lanralor.lending.core.preferences.PreferencesManager
import org.lanralor.lending.core.share.ShareProvider
import org.lanralor.lending.navigation.bundles.CheckoutBundle
import java.math.BigDecimal

/**
 * A fragment representing the user's basket of loans.
 */
class BasketFragment : BaseBasketFragment(), BasketTimerView.TimerClickListener {

    /**
     * Log tag shared by the debug state dump and the load-failure log.
     */
    companion object {
        private val TAG = BasketFragment::class.java.simpleName
    }

    @Inject
    lateinit var loginProvider: AuthFlow

    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var shareProvider: ShareProvider

    @Inject
    lateinit var errorLookup: ErrorMessageResolver

    @Inject
    lateinit var preferences: PreferencesManager

    @Inject
    lateinit var loginErrorBuilder: ErrorDialogBuilder

    /**
     * Set in onCreateView and cleared in onDestroyView; every accessor at the bottom uses `!!`, so
     * touching a view outside that window throws.
     */
    private var binding: FragmentBasketBinding? = null
    /**
     * Mavericks `existingViewModel` looks up an activity-scoped view model that must already have
     * been created, so this screen shares its state with the host.
     */
    private val viewModel: BasketViewModel by existingViewModel()

    /**
     * Recorded by renderBasket on each render and read by showLoading, so a reload keeps an
     * already shown basket on screen instead of swapping in the spinner.
     */
    private var hasBasket = false
    /**
     * Keeps more than one error dialog from opening at a time; only the dialog's OK button clears
     * it.
     */
    private var errorDialogShowing = false

    /**
     * Read from the Mavericks fragment arguments; null when the screen is opened without a basket
     * id.
     */
    private val deepLinkBasketId: String? by mavericksArg()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Receives the `CheckoutBundle` that checkout posts back and stores it as a successful
        // result, which the next render turns into navigation to the result screen.
        setFragmentResultListener("ARG_CHECKOUT_RESULT") { _, bundle ->
            bundle.getParcelable<CheckoutBundle>("mavericks:arg")?.let {
                viewModel.setCheckoutResult(CheckoutResult.Success(it))
            }
        }
        // Clears any earlier result when the fragment is created. Fragment results are delivered
        // only once the fragment is started, so a result posted before this line still lands after
        // the reset.
        viewModel.setCheckoutResult(CheckoutResult.Idle)

        // `uniqueOnly()` fires only when the validation value changes, so the same failure does
        // not raise repeated dialogs.
        viewModel.onEach(BasketViewState::validation, uniqueOnly()) {
            if (it.hasError) {
                showErrorDialog(it.message)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBasketBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * The timer calls back into this fragment only while it is resumed.
     */
    override fun onPause() {
        super.onPause()
        timerView.listener = null
    }

    override fun onResume() {
        super.onResume()
        timerView.listener = this
        // Re-renders from the current state on return, for example after checkout or login
        // screens.
        invalidate()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(view, R.id.basket_toolbar, "", false)
        supportActionBar()?.setHomeAsUpIndicator(R.drawable.basket_home_indicator)

        editTextView.setOnClickListener { onEditClicked(it) }
        imagesGridView.setOnClickListener { onImagesClicked(it) }

        // Draws whatever state already exists before any new request is made.
        renderBasket()

        // A deep-linked basket is loaded by id. Validation always runs, with a null id when there
        // is no deep link.
        deepLinkBasketId?.let { viewModel.loadBasketById(basketId = it) }
        viewModel.validateBasket(basketId = deepLinkBasketId)
    }

    /**
     * Both Success and Uninitialized render. With Uninitialized the request yields null, so
     * renderBasket only records that no basket is shown, or navigates if a checkout result is
     * pending.
     */
    override fun invalidate() {
        withState(viewModel) { state ->
            logger.debug(TAG, message = "state = $state")

            when (val request = state.basketRequest) {
                is Loading -> showLoading()
                is Success, is Uninitialized -> renderBasket()
                is Fail -> showError(request.error)
            }
        }
    }

    private fun goToCheckout(checkoutBundle: CheckoutBundle) {
        // Tied to the view lifecycle, so a login still pending when the view is destroyed is
        // cancelled rather than navigating from a dead view.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            when (val result = loginProvider.logIn(requireActivity())) {
                is AuthResult.Success -> navigateTo(R.id.action_basket_to_checkout, checkoutBundle.toArgs())
                is AuthResult.Error -> {
                    context?.let {
                        // The dialog gets an empty string when the failure carries no message.
                        loginErrorBuilder.createErrorDialog(it, result.cause.message.orEmpty()).show()
                    }
                }
                // A cancelled login leaves the basket open.
                is AuthResult.Cancelled -> Unit
            }
        }
    }

    /**
     * The edit link and the image grid both lead to the same loans screen.
     */
    private fun onEditClicked(view: View) {
        navigateTo(R.id.action_basket_to_loans)
    }

    private fun onImagesClicked(view: View) {
        navigateTo(R.id.action_basket_to_loans)
    }

    @SuppressLint("SetTextI18n")
    private fun renderBasket() {
        withState(viewModel) { state ->
            val basket = state.basketRequest()

            // Set before the early returns so that showLoading sees the true state even when
            // nothing is drawn.
            hasBasket = basket != null

            // A finished checkout takes precedence over drawing the basket.
            if (state.checkoutResult is CheckoutResult.Success) {
                navigateTo(R.id.action_basket_to_result, state.checkoutResult.bundle.toArgs())
                return@withState
            }

            if (basket == null) {
                return@withState
            }
            // A zero total shows the empty state even when reservations are listed.
            if (basket.basketTotal.isZero()) {
                showEmpty()
                return@withState
            }

            val loanReservations = basket.activeLoans

            if (loanReservations.isEmpty()) {
                showEmpty()
                return@withState
            }

            val loanImageUrls = loanReservations.map { it.imageUrl }

            val analyticsLoanReservations = loanReservations.map { it.toAnalyticsItem() }

            // Name, image and partner for the title and bundle come from the first reservation,
            // even when there are several.
            val loanReservation = loanReservations.firstOrNull()

            // Share details exist only for exactly one reservation; with two or more the bundle
            // carries null.
            val loanSharingInfo = if (loanReservations.size == 1) {
                ShareProvider.LoanInfo(
                    loanReservations.first().id,
                    loanReservations.first().name,
                    loanReservations.first().country
                )
            } else {
                null
            }

            // Positional arguments: their order must match the `CheckoutBundle` constructor.
            val checkoutBundle = CheckoutBundle(
                basket.basketId,
                basket.loanReservationTotal,
                basket.basketTotal,
                basket.donationTotal,
                basket.creditApplied,
                basket.depositNeeded,
                basket.creditBalance,
                loanReservation?.name.orEmpty(),
                loanImageUrls,
                analyticsLoanReservations,
                loanSharingInfo,
                state.userName,
                loanReservation?.partnerName
            )

            // The soonest expiring reservation drives the countdown.
            timerView.expiryTime = (loanReservations.applyForcedLoanExpiry(preferences).minByOrNull { it.expiryTime }?.expiryTime)

            loadingView.isVisible = false
            successView.isVisible = true
            stateImageView.isVisible = false

            editTextView.isEnabled = true
            checkoutButton.isEnabled = true

            imagesGridView.isVisible = true
            // The grid shows at most nine images; a basket with 12 reservations shows the first 9.
            imagesGridView.imageUrls = (checkoutBundle.loanImageUrls.take(9))

            // The singular title is chosen only when there is exactly one image URL, that is, one
            // reservation. The name and amount tokens fill in the placeholders of the chosen
            // string.
            titleView.text = StyledText.begin(
                getString(
                    if (checkoutBundle.loanImageUrls.size == 1) {
                        R.string.basket_title_single
                    } else {
                        R.string.basket_title_multiple
                    }
                )
            )
                .addToken("name", checkoutBundle.loanName)
                .addToken("amount", checkoutBundle.loanTotal.formatCurrencyNoDecimals())
                .build()

            // The last two model arguments are fixed to false and null on this screen, in both the
            // filled and the empty state.
            totalsView.model = (
                BasketTotalsView.Model(
                    checkoutBundle.loanTotal,
                    checkoutBundle.donationTotal,
                    checkoutBundle.creditTotal,
                    checkoutBundle.paymentTotal,
                    checkoutBundle.creditRemaining,
                    false,
                    null
                )
            )

            // Any positive deposit selects the deposit label. For example, 5.00 shows the deposit
            // text and 0.00 shows the finish text.
            checkoutButton.setText(if (basket.depositNeeded.toDouble() > 0.0) R.string.basket_checkout_deposit else R.string.basket_checkout_finish)
            // Each render replaces the listener, so a tap always checks out with the bundle from
            // the latest state.
            checkoutButton.setOnClickListener {
                goToCheckout(checkoutBundle)
            }
        }
    }

    /**
     * Resets everything that renderBasket fills: zero totals, placeholder image, no grid or timer,
     * and disabled edit and checkout controls.
     */
    private fun showEmpty() {
        loadingView.isGone = true
        successView.isVisible = true
        titleView.text = getString(R.string.basket_empty)
        totalsView.model = (
            BasketTotalsView.Model(
                BigDecimal.ZERO,
                BigDecimal.ZERO,
                BigDecimal.ZERO,
                BigDecimal.ZERO,
                BigDecimal.ZERO,
                false,
                null
            )
        )
        stateImageView.isVisible = true
        GlideImageLoader.loadResourceDirect(stateImageView, R.drawable.basket_state_empty)
        imagesGridView.imageUrls = (emptyList())
        imagesGridView.isGone = true
        timerView.expiryTime = null
        timerView.isGone = true
        editTextView.isEnabled = false
        checkoutButton.isEnabled = false
    }

    /**
     * Every failure is logged, but a dialog appears only when the resolver returns a message for
     * it.
     */
    private fun showError(e: Throwable) {
        loadingView.isGone = true
        logger.error(TAG, e, "Failure loading basket")
        errorLookup.resolveError(e)?.let {
            showErrorDialog(it)
        }
    }

    private fun showErrorDialog(message: String) {
        // A second error while a dialog is open is dropped, not queued.
        if (errorDialogShowing) return

        errorDialogShowing = true

        // The dialog cannot be cancelled, so OK is the only way out, and OK both refetches and
        // clears the guard.
        MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogTheme)
            .setTitle(R.string.error_dialog_title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(R.string.ok) { dialog, _ ->
                onErrorDialogOk(dialog)
            }.show()
    }

    private fun onErrorDialogOk(dialog: DialogInterface) {
        // Starts a fresh fetch; any new failure arrives through invalidate once the guard below is
        // cleared.
        viewModel.fetchBasket()
        dialog.dismiss()
        errorDialogShowing = false
    }

    private fun showLoading() {
        // Once a basket has been shown, reloads leave it visible instead of replacing it with the
        // spinner.
        if (hasBasket) return
        loadingView.isVisible = true
        successView.isGone = true
    }

    /**
     * Called by the timer view only while the fragment is resumed.
     */
    override fun onTimerClick() {
        navigateTo(R.id.action_basket_to_timer)
    }

    /**
     * Every accessor dereferences `binding` with `!!` and so fails after onDestroyView.
     */
    private val checkoutButton get() = binding!!.includeBasketSuccess.basketCheckoutButton
    private val editTextView get() = binding!!.includeBasketSuccess.basketEditTextView
    private val imagesGridView get() = binding!!.includeBasketSuccess.basketImagesGridView
    private val loadingView get() = binding!!.includeBasketLoading.basketLoadingView
    private val stateImageView get() = binding!!.includeBasketSuccess.basketStateImage
    private val successView get() = binding!!.includeBasketSuccess.basketSuccessView
    private val timerView get() = binding!!.includeBasketSuccess.basketTimerView
    private val titleView get() = binding!!.includeBasketSuccess.basketTitleTextView
    private val totalsView get() = binding!!.includeBasketSuccess.basketTotalsView
}
