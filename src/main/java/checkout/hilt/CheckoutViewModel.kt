/*
 * Runs ShopManager checkout calls as coroutine jobs and stores each outcome in its own Async field
 * of CheckoutViewState through executeResult; none of these calls reads another's field.
 */
package checkout.hilt

import com.airbnb.mvrx.MavericksViewModelFactory
import factory.ViewModelClassFactory
import kotlinx.coroutines.Job
import org.lanralor.lending.shop.managers.ShopManager
import app.checkout2.CheckoutRequest
import app.context.BaseViewModel

class CheckoutViewModel(
  initialState: CheckoutViewState,
  private val shopManager: ShopManager
) : BaseViewModel<CheckoutViewState>(
  initialState = initialState
) {

  fun checkout(request: CheckoutRequest): Job {
    // The reducer copies the state and changes only checkoutRequest; the returned Job lets the
    // caller cancel or join the request.
    return suspend { shopManager.checkout(request) }.executeResult {
      copy(checkoutRequest = it)
    }
  }

  fun fetchBraintreeToken(): Job {
    return suspend { shopManager.fetchPaymentOptions() }.executeResult {
      copy(brainTreeClientToken = it)
    }
  }

  fun validatePreCheckout(basketId: String): Job {
    return suspend { shopManager.fetchCheckoutResult(basketId) }.executeResult {
      copy(validationsRequest = it)
    }
  }

  companion object : MavericksViewModelFactory<CheckoutViewModel, CheckoutViewState> by ViewModelClassFactory(CheckoutViewModel::class.java)
}
