/*
 * Builds lend-category analytics events for basket changes through EventFactory.buildEvent. The
 * item-level events (add, remove and update) put the item id in prop, the amount in value and the
 * fixed label "loan". The basket-level events (create and reset) carry only the basket id as prop.
 */
package app.tracking

object BasketEvents {
    fun addToBasket(itemId: String, value: Double) = EventFactory.buildEvent(
        category = "lend",
        action = "add_to_basket",
        prop = itemId,
        value = value,
        label = "loan",
    )

    fun createBasket(basketId: String) = EventFactory.buildEvent(
        category = "lend",
        action = "basket_create",
        prop = basketId,
    )

    fun removeFromBasket(itemId: String, value: Double) = EventFactory.buildEvent(
        category = "lend",
        action = "remove_from_basket",
        prop = itemId,
        value = value,
        label = "loan",
    )

    fun resetBasket(basketId: String) = EventFactory.buildEvent(
        category = "lend",
        action = "basket_reset",
        prop = basketId,
    )

    fun updateItemInBasket(itemId: String, value: Double) = EventFactory.buildEvent(
        category = "lend",
        action = "update_item_in_basket",
        prop = itemId,
        value = value,
        label = "loan",
    )
}
