/*
 * Carries one optional basket id; omitting it leaves basketId as Optional.Absent.
 */
package api.schema

import h5.Optional

data class BasketInput(
    val basketId: Optional<String> = Optional.Absent
) {
    override fun toString(): String {
        return "BasketInput(basketId=${basketId})"
    }
}
