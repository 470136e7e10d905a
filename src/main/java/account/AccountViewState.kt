/*
 * Immutable screen state, where user and passwordResetEmail start as s0_2 and login defaults to
 * false.
 */
package account

import app.basket2.UserAccount
import y4.b_2
import y4.p_2
import y4.s0_2

data class AccountViewState(
    val user: b_2<UserAccount> = s0_2,
    val passwordResetEmail: b_2<String?> = s0_2,
    val isLoggedIn: Boolean = false
) : p_2
