/*
 * Pairs an item id and a requested price with a b_2 request holding a BasketItem.
 */
package app.basket

import app.basket2.BasketItem
import java.math.BigDecimal
import y4.b_2

internal data class BasketItemRequest(
    val id: Int,
    val priceRequest: BigDecimal,
    val request: b_2<BasketItem>,
)
