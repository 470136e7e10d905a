/*
 * Turns a basket validation result into a checkout outcome by checking for a missing list, an
 * empty list or a lone authentication error.
 */
package app.checkout2

import app.basket2.ValidationItem
import data.result.Result2

fun Result2<List<ValidationItem>>.mapToCheckoutResult(): Result2<CheckoutResult> {
    val list = this.valueOrNull
    return when {
        list == null -> Result2.Failure(this.errorOrUnknown())
        list.isEmpty() -> Result2.Success(CheckoutResult.Success)
        // For example, a single item with error "api.authenticationRequired" maps to
        // AuthenticationRequired, but two items where one has that code map to Error.
        list.size == 1 && list.first().error == "api.authenticationRequired" -> Result2.Success(
            CheckoutResult.AuthenticationRequired
        )
        else -> Result2.Success(CheckoutResult.Error(list))
    }
}
