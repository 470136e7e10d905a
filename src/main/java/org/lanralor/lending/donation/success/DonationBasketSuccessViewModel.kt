/*
 * Creates the view model for the donation success screen and keeps its account state current. The
 * companion Mavericks factory gets the hosting fragment, parses the fragment's amount string into
 * a decimal with orZero applied, and passes that seeded state to the fragment's assisted factory.
 * After creation, the init block subscribes to the repository's account stream and copies each
 * result into state.
 */
package org.lanralor.lending.donation.success

import app.basket2.parseDecimal
import app.context.BaseViewModel
import app.util.orZero
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import org.lanralor.lending.user.repository.UserRepository

class DonationBasketSuccessViewModel @AssistedInject constructor(
    @Assisted initialState: DonationBasketSuccessState,
    userRepository: UserRepository
) : BaseViewModel<DonationBasketSuccessState>(initialState) {

    init {
        val observeAccount = userRepository.observeAccount()
        // Each result from the account stream is written into userAccount through a state copy, so
        // the state follows the stream's latest value.
        observeAccount.setOnEachResult { copy(userAccount = it) }
    }

    @AssistedFactory
    interface ViewModelCreator : AssistedViewModelFactory<DonationBasketSuccessViewModel, DonationBasketSuccessState> {
        override fun create(initialState: DonationBasketSuccessState): DonationBasketSuccessViewModel
    }

    companion object : MavericksViewModelFactory<DonationBasketSuccessViewModel, DonationBasketSuccessState> {
        override fun create(viewModelContext: ViewModelContext, state: DonationBasketSuccessState): DonationBasketSuccessViewModel {
            // The cast needs a fragment-scoped context; any other ViewModelContext throws
            // ClassCastException here.
            val fragment = (viewModelContext as FragmentViewModelContext).fragment<DonationBasketSuccessFragment>()
            return fragment.factory.create(
                state.copy(amount = fragment.amount.parseDecimal().orZero())
            )
        }
    }
}
