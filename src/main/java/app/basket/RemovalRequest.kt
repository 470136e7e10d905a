/*
 * Pairs the id of an item to remove with its b_2 request.
 */
package app.basket

import y4.b_2

internal data class RemovalRequest(
    val id: Int,
    val request: b_2<Int>,
)
