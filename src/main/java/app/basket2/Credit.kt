/*
 * Tracks one credit's type, applied and available amounts, and an optional promo name.
 */
package app.basket2

import api.schema.CreditType
import java.math.BigDecimal

data class Credit(
    val id: Int?,
    val type: CreditType,
    val applied: BigDecimal,
    val available: BigDecimal,
    val promoName: String? = null,
) {
    /**
     * Computed on each access, e.g. available 25 minus applied 10 gives 15.
     */
    val remaining: BigDecimal get() = available - applied
}
