/*
 * Treats a missing checkout credit as a fixed zero donation.
 */
package app.checkout

import java.math.BigDecimal

fun CheckoutCredit?.withDefaultCredit() = this ?: CheckoutCredit.Fixed(BigDecimal.ZERO)
