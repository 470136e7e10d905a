/*
 * Builds lend-category events for viewing or sharing a list, with the list id as prop and the type
 * or share method as label.
 */
package app.tracking

object ListEvents {
    fun viewList(id: String, type: String) = EventFactory.buildEvent(
        category = "lend",
        action = "view_list",
        prop = id,
        label = type,
    )

    fun share(id: String, method: String) = EventFactory.buildEvent(
        category = "lend",
        action = "share",
        prop = id,
        label = method,
    )
}
