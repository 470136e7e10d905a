/*
 * Runs a donation basket screen. The init block builds preset amounts from remote config, falling
 * back to 25, 35 and 50, and picks a starting donation. It also posts a snack for each failed
 * basket request and asks the donation manager to create the basket. Each user action wraps a
 * suspend call to the donation manager and passes it to requestDonation, which writes the chosen
 * donation and the async basket result into state. Mavericks builds instances through the
 * companion, which takes the assisted factory and the starting amount from the hosting fragment.
 */
package org.lanralor.lending.donation

import app.context.BaseViewModel
import app.basket2.Basket
import app.basket2.parseDecimal
import app.checkout.CheckoutCredit
import app.checkout.withDefaultCredit
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import app.basket.errors.ErrorMapper
import org.lanralor.lending.core.analytics.EventManager
import org.lanralor.lending.navigation.bundles.CheckoutBundle
import org.lanralor.lending.shop.managers.DonationManager
import app.remoteconfig.RemoteConfig
import app.remoteconfig.defaultDonationBasketAmount
import app.remoteconfig.donationBasketAmounts
import snack.Snack
import snack.SnackBus
import app.util.isNotZero
import app.util.isZero
import java.math.BigDecimal

class DonationBasketViewModel @AssistedInject constructor(
    @Assisted initialState: DonationBasketViewState,
    @Assisted donationAmount: CheckoutCredit?,
    private val donationManager: DonationManager,
    private val remoteConfig: RemoteConfig,
    private val eventManager: EventManager,
    private val vendingMachine: SnackBus,
    private val errorMessageBuilder: ErrorMapper,
) : BaseViewModel<DonationBasketViewState>(initialState) {
    @dagger.assisted.AssistedFactory
    interface AssistedFactory {
        fun create(initialState: DonationBasketViewState, donationAmount: CheckoutCredit?): DonationBasketViewModel
    }

    companion object : MavericksViewModelFactory<DonationBasketViewModel, DonationBasketViewState> {
        /**
         * Casts the context to a fragment context, so this only works when the view model is
         * scoped to a DonationBasketFragment; any other context makes the cast throw.
         */
        override fun create(viewModelContext: ViewModelContext, state: DonationBasketViewState): DonationBasketViewModel {
            val activity: DonationBasketFragment =
                (viewModelContext as FragmentViewModelContext).fragment<DonationBasketFragment>()

            return activity.viewModelFactory.create(
                state,
                CheckoutCredit.parse(activity.initialDonationAmount),
            )
        }
    }

    init {
        // Remote config gives a comma-separated list, and mapNotNull drops entries that
        // parseDecimal returns null for. A list where every entry fails therefore ends up empty
        // and falls back to the fixed presets.
        val recentPresetAmounts = remoteConfig.donationBasketAmounts?.split(",")
            ?.mapNotNull { parseDecimal(it) }
            ?: emptyList()

        // Fall back to fixed preset amounts when remote config provides none
        val presetAmounts = when {
            recentPresetAmounts.isEmpty() -> listOf(
                BigDecimal(25),
                BigDecimal(35),
                BigDecimal(50),
            )
            else -> recentPresetAmounts
        }

        // An amount passed in by the fragment wins; otherwise the remote default is wrapped as
        // Fixed. Both can be null, which leaves the donation null.
        val initialDonationCredit = donationAmount ?: remoteConfig.defaultDonationBasketAmount?.let(CheckoutCredit::Fixed)

        setState {
            copy(
                donation = initialDonationCredit,
                presetAmounts = presetAmounts,
            )
        }

        // Only Fail results post a snack, and errors the mapper gives no message for are dropped
        // without one.
        onEach(DonationBasketViewState::basketRequest) {
            if (it is Fail) {
                errorMessageBuilder.toErrorData(it.error)?.message?.let { errorMessage ->
                    vendingMachine.post(Snack(errorMessage, Snack.SnackState.FAIL, System.currentTimeMillis()))
                }
            }
        }
        // When donationAmount is null, requestDonation keeps the donation already set from
        // initialDonationCredit above.
        suspend { donationManager.createBasket(initialDonationCredit) }.requestDonation(amount = donationAmount)
    }

    fun applyKivaCredit(localizedText: String) = withState { state ->
        val isZeroDonation = state.donation == CheckoutCredit.Fixed(BigDecimal.ZERO)
        val creditAmount = when {
            isZeroDonation -> CheckoutCredit.KivaCredit
            else -> state.donation.withDefaultCredit()
        }

        suspend {
            // Tracking sits inside the suspend block, so it runs only when the request is
            // executed.
            eventManager.trackCreditApplied(creditAmount.capAmount(state.kivaCreditRemaining), localizedText)

            when {
                !isZeroDonation -> donationManager.applyKivaCreditForBasket(state.basketResult)
                else -> {
                    donationManager.applyKivaCredit(state.basketResult)
                    donationManager.updateAmount(CheckoutCredit.KivaCredit, state.basketResult)
                }
            }
        }.requestDonation(amount = creditAmount, applyingKivaCredit = true)
    }

    fun changeDonation(amount: CheckoutCredit, localizedText: String) = withState { state ->
        if (state.basketRequest is Loading) return@withState

        eventManager.trackCreditApplied(amount.resolveAmount(state.kivaCreditRemaining), localizedText)

        suspend {
            // Credit is applied once: picking KivaCredit with nothing applied yet first applies
            // credit, then sets the amount.
            if (amount is CheckoutCredit.KivaCredit && state.kivaCreditApplied.isZero()) {
                donationManager.applyKivaCredit(state.basketResult)
            }
            donationManager.updateAmount(amount, state.basketResult)
        }.requestDonation(amount = amount)
    }

    fun removeKivaCredit(localizedText: String) = withState { state ->
        val isKivaCreditApplied = state.donation == CheckoutCredit.KivaCredit
        // If the donation was KivaCredit, removing credit resets both the donation and the basket
        // amount to zero. Otherwise the donation stays and only the basket's credit is removed.
        val creditIsRemoved = when {
            isKivaCreditApplied -> CheckoutCredit.Fixed(BigDecimal.ZERO)
            else -> state.donation
        }

        suspend {
            eventManager.trackCreditApplied(BigDecimal.ZERO, localizedText)

            when {
                !isKivaCreditApplied -> donationManager.removeKivaCreditForBasket(state.basketResult)
                else -> {
                    donationManager.removeKivaCredit(state.basketResult)
                    donationManager.updateAmount(BigDecimal.ZERO, state.basketResult)
                }
            }
        }.requestDonation(amount = creditIsRemoved)
    }

    fun setCheckoutBundle(checkoutResult: CheckoutBundle?) {
        setState {
            copy(checkoutResult = checkoutResult)
        }
    }

    fun setExtraSpaceInPx(extraSpaceInPx: Int) {
        setState {
            copy(extraSpaceInPx = extraSpaceInPx)
        }
    }

    fun toggleKivaCredit(localizedText: String) = withState { state ->
        if (state.basketRequest is Loading) return@withState

        // Chooses by how much credit is applied, not by the donation's type. Like changeDonation,
        // it does nothing while a request is Loading.
        if (state.kivaCreditApplied.isNotZero) {
            removeKivaCredit(localizedText)
        } else {
            applyKivaCredit(localizedText)
        }
    }

    /**
     * Runs the receiver through execute; retainValue keeps the last basket in basketRequest while
     * a new request is Loading or fails. The donation is written on every emission, and a null
     * amount keeps the current one. applyingKivaCredit is true only while an apply request is
     * Loading.
     */
    private fun (suspend () -> Basket).requestDonation(
        amount: CheckoutCredit? = null,
        applyingKivaCredit: Boolean = false,
    ) = execute(retainValue = DonationBasketViewState::basketRequest) {
        copy(
            donation = amount ?: donation,
            basketRequest = it,
            applyingKivaCredit = it is Loading && applyingKivaCredit,
        )
    }
}
