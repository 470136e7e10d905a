/*
 * Holds checkout screen state; each server call's progress sits in its own Async field, which
 * stays Uninitialized until CheckoutViewModel writes to it.
 */
package checkout.hilt

import app.basket2.CheckoutResponse
import app.basket2.ClientToken
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import app.checkout2.CheckoutResult

data class CheckoutViewState(
  val amount: String? = null,
  val brainTreeClientToken: Async<ClientToken> = Uninitialized,
  val checkoutRequest: Async<CheckoutResponse> = Uninitialized,
  val validationsRequest: Async<CheckoutResult> = Uninitialized,
) : MavericksState
