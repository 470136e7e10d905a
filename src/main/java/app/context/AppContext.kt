package app.context

/**
 * A basket source as its owners see it besides the basket calls: it loads again on request, and
 * its basket can be dropped when the session ends.
 */
interface AppContext : Refreshable {
    /** Forgets the current basket, so the next request starts a new one. */
    fun clearBasket()
}
