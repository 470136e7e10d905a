/*
 * Holds the donation amount, zero by default, and the user account load, uninitialized until the
 * view model fills it in.
 */
package org.lanralor.lending.donation.success

import app.basket2.UserAccount
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import java.math.BigDecimal

data class DonationBasketSuccessState(
    val amount: BigDecimal = BigDecimal.ZERO,
    val userAccount: Async<UserAccount> = Uninitialized
) : MavericksState
