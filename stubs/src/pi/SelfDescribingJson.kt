// Part of the analytics tracker stand-in (see zh): a schema with its data, as sent for events and
// entities.
package pi

/** SelfDescribingJson. */
data class b_2 @JvmOverloads constructor(val schema: String, val data: Any? = null)
