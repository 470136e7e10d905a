/*
 * Identifies a credit by type, with an optional credit id and redemption code.
 */
package app.basket2

import api.schema.CreditType

data class CreditInfo(
    val creditType: CreditType,
    val creditId: Int? = null,
    val redemptionCode: String? = null
)
