package app.basket2

import java.util.Date
import org.lanralor.lending.core.preferences.PreferencesManager

/**
 * Overrides the first loan's expiry time with the stored forced expiry, if one is set.
 */
fun List<BasketItem.Loan>.applyForcedLoanExpiry(
    prefs: PreferencesManager,
): List<BasketItem.Loan> {
    if (isEmpty()) return this

    // Zero is the default and means no forced expiry is set. Any other value is taken as epoch
    // milliseconds.
    val forced = prefs.getLongPreference("key_forced_loan_expiry", 0L)
    if (forced == 0L) return this

    val updated = toMutableList()
    val first = updated.first()
    // Only the first loan is replaced. The copy keeps all its other fields unchanged.
    updated[0] = first.copy(expiryTime = Date(forced))
    return updated
}
