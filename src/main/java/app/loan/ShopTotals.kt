/*
 * Holds shop totals as fourteen nullable strings plus an optional DepositTotals group, so any
 * single total can be absent.
 */
package app.loan

data class ShopTotals(
    val depositTotals: DepositTotals?,
    val creditAmountNeeded: String?,
    val creditAppliedTotal: String?,
    val creditAvailableTotal: String?,
    val donationTotal: String?,
    val itemTotal: String?,
    val kivaCreditAvailableTotal: String?,
    val kivaCreditAppliedTotal: String?,
    val kivaCreditRemaining: String?,
    val kivaCreditToReapply: String?,
    val loanReservationTotal: String?,
    val bonusAvailableTotal: String?,
    val bonusAppliedTotal: String?,
    val redemptionCodeAppliedTotal: String?,
    val redemptionCodeAvailableTotal: String?,
) {
    /**
     * Built by DepositTotalsAdapter.fromJson, which leaves any of these three values null when its
     * key is absent.
     */
    data class DepositTotals(
        val depositTotal: String?,
        val kivaCreditUsed: String?,
        val kivaCreditAdded: String?,
    )
}
