/*
 * Helpers for the balances view: switching a group of row views between VISIBLE and GONE together,
 * and summing the user and promo balances only when both are known.
 */
package app.lending.ui

import android.view.View
import app.util.ifBothNonNull
import java.math.BigDecimal

private fun List<View>.applyVisibility(hidden: Boolean) {
    forEach { it.visibility = if (hidden) View.GONE else View.VISIBLE }
}

internal fun List<View>.setRowsHidden(hidden: Boolean) {
    applyVisibility(hidden)
}

/**
 * Returns null if either balance is null; for example, 10.50 user plus 2.00 promo gives 12.50.
 */
internal fun LenderBalancesView.Model.totalAvailableBalance(): BigDecimal? = ifBothNonNull(
    availableUserBalance,
    availablePromoBalance,
    AddBalances,
)

private object AddBalances: (BigDecimal, BigDecimal) -> BigDecimal {
    override fun invoke(
        userBalance: BigDecimal,
        promoBalance: BigDecimal,
    ): BigDecimal =
        userBalance + promoBalance
}
