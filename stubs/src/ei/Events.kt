// Part of the analytics tracker stand-in (see zh): the events
// (com.snowplowanalytics.snowplow.event). The short members are the spellings under which the given
// code calls them.
package ei

import pi.b_2 as SelfDescribingJson

/** Event (AbstractEvent), with e = the entities sent with it. */
abstract class a_2 {
    private val entities = mutableListOf<SelfDescribingJson>()

    open fun e(): List<SelfDescribingJson> = entities

    /** The event's name (its schema for self-describing events). */
    abstract val name: String

    /** The values sent for the event. */
    abstract fun payload(): Map<String, Any?>
}

/** AbstractSelfDescribing, with j = schema and g = dataPayload. */
abstract class b_2 : a_2() {
    abstract fun j(): String

    abstract fun g(): Map<String, Any>

    override val name: String get() = j()

    override fun payload(): Map<String, Any?> = g()
}

/**
 * EcommerceTransaction, with k = affiliation, q = taxValue, o = shipping, l = city, p = state,
 * m = country and n = currency.
 */
class f_2(val orderId: String, val totalValue: Double, val items: List<g_2>) : a_2() {
    private val values = mutableMapOf<String, Any?>()

    override val name: String get() = "transaction"

    override fun payload(): Map<String, Any?> =
        mapOf("orderId" to orderId, "totalValue" to totalValue, "items" to items.map { it.payload() }) + values

    fun k(affiliation: String): f_2 = apply { values["affiliation"] = affiliation }

    fun q(taxValue: Double): f_2 = apply { values["taxValue"] = taxValue }

    fun o(shipping: Double): f_2 = apply { values["shipping"] = shipping }

    fun l(city: String): f_2 = apply { values["city"] = city }

    fun p(state: String): f_2 = apply { values["state"] = state }

    fun m(country: String): f_2 = apply { values["country"] = country }

    fun n(currency: String): f_2 = apply { values["currency"] = currency }
}

/** EcommerceTransactionItem, with m = name, l = currency and k = category. */
class g_2(val sku: String, val price: Double, val quantity: Int) : a_2() {
    private val values = mutableMapOf<String, Any?>()

    override val name: String get() = "transaction_item"

    override fun payload(): Map<String, Any?> = mapOf("sku" to sku, "price" to price, "quantity" to quantity) + values

    fun m(name: String?): g_2 = apply { values["name"] = name }

    fun l(currency: String?): g_2 = apply { values["currency"] = currency }

    fun k(category: String?): g_2 = apply { values["category"] = category }
}

/** ScreenView. */
class j_2(val screenName: String) : a_2() {
    override val name: String get() = "screen_view"

    override fun payload(): Map<String, Any?> = mapOf("name" to screenName)
}

/** SelfDescribing, made from its schema and data. */
class k_2(val eventData: SelfDescribingJson) : b_2() {
    override fun j(): String = eventData.schema

    @Suppress("UNCHECKED_CAST")
    override fun g(): Map<String, Any> = eventData.data as? Map<String, Any> ?: emptyMap()
}

/** Structured, with m = value, l = property and k = label. */
class l_2(val category: String, val action: String) : a_2() {
    private val values = mutableMapOf<String, Any?>()

    override val name: String get() = "structured"

    override fun payload(): Map<String, Any?> = mapOf("category" to category, "action" to action) + values

    fun m(value: Double?): l_2 = apply { values["value"] = value }

    fun l(property: String?): l_2 = apply { values["property"] = property }

    fun k(label: String?): l_2 = apply { values["label"] = label }
}
