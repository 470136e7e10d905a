package app.basket2

import api.schema.CreditType
import app.util.isNotZero
import java.math.BigDecimal

/**
 * Represents a basket in the Kiva lending system.
 *
 * A basket contains items being considered for lending, including loans, donations,
 * and credits. It tracks financial calculations for kiva credits and remaining amounts.
 *
 * @property id The basket ID
 * @property hasFreeCredits Whether the basket has free credits
 * @property list List of individual basket items (loans and donations)
 * @property creditApplied Amount of credit applied to the basket
 * @property creditBalance Credit balance
 * @property basketTotal Total amount of all items in the basket
 * @property loanReservationTotal Total amount reserved for loans
 * @property depositNeeded Amount to be deposited to fund the basket
 * @property kivaCreditAppliedTotal Amount of Kiva credit applied to this basket
 * @property kivaCreditAvailableTotal Total amount of Kiva credit available
 * @property kivaCreditToReapply Kiva credit amount to reapply
 * @property kivaCreditRemaining Kiva credit remaining
 * @property bonusApplied Amount of bonus credit being applied to this basket
 * @property bonusAvailable Total amount of bonus credit available
 * @property credits List of available credit items
 * @property transactionId Optional transaction ID
 */
data class Basket(
    val id: String,
    val hasFreeCredits: Boolean,
    val list: List<BasketItem>,
    val creditApplied: BigDecimal,
    val creditBalance: BigDecimal,
    val basketTotal: BigDecimal,
    val loanReservationTotal: BigDecimal,
    val depositNeeded: BigDecimal,
    val kivaCreditAppliedTotal: BigDecimal,
    val kivaCreditAvailableTotal: BigDecimal,
    val kivaCreditToReapply: BigDecimal,
    val kivaCreditRemaining: BigDecimal,
    val bonusApplied: BigDecimal,
    val bonusAvailable: BigDecimal,
    val credits: List<Credit>,
    val transactionId: String? = null,
) {
    /**
     * Returns the Kiva credit amount to use based on priority:
     * 1. kivaCreditAvailableTotal if not zero
     * 2. kivaCreditToReapply if not zero
     * 3. kivaCreditRemaining as fallback
     */
    val kivaCreditToUse: BigDecimal
        get() = when {
            // The first non-zero field wins, checked in this order. A zero available total falls
            // through even when later fields hold amounts.
            kivaCreditAvailableTotal.isNotZero -> kivaCreditAvailableTotal
            kivaCreditToReapply.isNotZero -> kivaCreditToReapply
            else -> kivaCreditRemaining
        }

    /** The basket ID, under the name the basket and checkout screens read. */
    val basketId: String
        get() = id

    /** All items, under the name the basket screens read. */
    val items: List<BasketItem>
        get() = list

    /**
     * List of loan items in the basket.
     */
    val loans: List<BasketItem.Loan>
        get() = list.filterIsInstance<BasketItem.Loan>()

    /**
     * List of donation items in the basket.
     */
    val donations: List<BasketItem.Donation>
        get() = list.filterIsInstance<BasketItem.Donation>()

    /**
     * Filters loans to only those with positive amounts.
     */
    val activeLoans: List<BasketItem.Loan>
        get() = loans.filter { it.amount.toDouble() > 0.0 }

    /**
     * Total amount of all donations in the basket.
     */
    val donationTotal: BigDecimal
        get() = donations.fold(BigDecimal.ZERO) { acc, donation -> acc + donation.amount }

    /**
     * Credits of any other type appear in neither list, so getAllCredits leaves them out.
     */
    val redemptionCredits: List<Credit>
        get() = credits.filter { it.type == CreditType.redemption_code }

    val bonusCredits: List<Credit>
        get() = credits.filter { it.type == CreditType.bonus_credit }

    /**
     * Pseudo-credit representing the Kiva credit amount of this basket.
     * Returns null if neither the applied Kiva credit nor the credit to reapply is positive.
     */
    val kivaCreditItem: Credit?
        get() {
            if (!(kivaCreditAppliedTotal.toDouble() > 0.0) && !(kivaCreditToReapply.toDouble() > 0.0))
                return null

            // amount carries the applied total and amountAvailable the amount to reapply. Either
            // one may be zero here.
            return Credit(
                id = null,
                type = CreditType.kiva_credit,
                applied = kivaCreditAppliedTotal,
                available = kivaCreditToReapply,
            )
        }

    /**
     * All credits: the Kiva credit item first, then bonus credits, then redemption credits.
     */
    fun getAllCredits(): List<Credit> =
        listOfNotNull(kivaCreditItem) + bonusCredits + redemptionCredits
}
