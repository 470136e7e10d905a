// Part of the analytics tracker stand-in (see zh): the view of an event that context generators
// are given.
package qi

/** InspectableEvent. */
interface b_2 {
    /** The schema of a self-describing event, or null. */
    val schema: String?

    /** The event's name and values. */
    val payload: Map<String, Any?>
}
