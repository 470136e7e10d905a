package app.basket2

import java.math.BigDecimal

/**
 * Represents a trustee.
 */
data class Trustee(
    val id: Int?,
    val logoUrl: String?,
    val name: String?,
    val whyInterested: String?,
    val totalLoans: BigDecimal?,
    val loansDefaulted: Int?,
    val repaymentRate: Double?,
    val numLoansEndorsedPublic: Int?
)
