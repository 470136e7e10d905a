/*
 * Holds recurring deposit settings. Every field except isSubscriber is nullable, and notSubscriber
 * is computed once at construction.
 */
package app.torvidex

import api.schema.TorviDexStatus
import api.schema.Category
import java.math.BigDecimal

data class TorviDexDetails(
    val isSubscriber: Boolean,
    val id: Int?,
    val depositAmount: BigDecimal?,
    val donateAmount: BigDecimal?,
    val dayOfMonth: Int?,
    val status: TorviDexStatus?,
    val category: Category?
) {
    val notSubscriber = !isSubscriber
}
