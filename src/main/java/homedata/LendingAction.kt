/*
 * One lender's share purchase in a loan, with the share amount and the most recent purchase date.
 */
package homedata

import java.math.BigDecimal
import java.util.Date

data class LendingAction(
    val shareAmount: BigDecimal,
    val latestSharePurchaseDate: Date,
    val lender: Lender,
    val loan: Loan
)
