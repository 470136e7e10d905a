/*
 * Maps FundraisingLoansQuery.PartnerId, a key string paired with a Long value, to and from JSON.
 * The key goes through Adapters.a. The value goes through the adapter obtained from
 * customScalarAdapters for LongScalar.longType, so reading and writing both need that same
 * registry.
 */
package app.graphql.adapters

import api.schema.LongScalar
import h5.Adapter
import h5.Adapters
import h5.CustomScalarAdapters
import l5.JsonReader
import l5.JsonWriter
import org.lanralor.lending.network.queries.FundraisingLoansQuery

object FundraisingPartnerIdAdapter : Adapter<FundraisingLoansQuery.PartnerId> {
    private val RESPONSE_NAMES = listOf("key", "value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FundraisingLoansQuery.PartnerId {
        var key: String? = null
        var value: Long? = null

        // The loop keeps the last value read for each index. It breaks instead of returning so
        // that both fields can be checked together afterwards.
        while (true) {
            when (reader.D0(RESPONSE_NAMES)) {
                0 -> key = Adapters.a.fromJson(reader, customScalarAdapters)
                1 -> value = customScalarAdapters.e<Long>(LongScalar.longType).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both fields are required: if key or value never appeared, the !! throws
        // NullPointerException instead of building a PartnerId.
        return FundraisingLoansQuery.PartnerId(
            key!!,
            value!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FundraisingLoansQuery.PartnerId) {
        writer.l("key")
        Adapters.a.toJson(writer, customScalarAdapters, value.key)

        writer.l("value")
        customScalarAdapters.e<Long>(LongScalar.longType).toJson(writer, customScalarAdapters, value.value)
    }
}
