/*
 * Both helpers report loading when the wrapped request is an i_2.
 */
package app.basket

import y4.i_2

internal fun BasketItemRequest.isBasketItemLoading() = request is i_2
internal fun RemovalRequest.isRemovalLoading() = request is i_2
