/*
 * Converts a key/value pair of FundraisingLoansQuery.IsIndividual between JSON and Kotlin.
 * fromJson loops over selectName against "key" and "value", reading the key as a string and the
 * value as a Long through the scalar adapter tied to LongScalar.longType; toJson writes the two
 * fields back in the same order with the same adapters.
 */
package app.graphql.adapters

import api.schema.LongScalar
import h5.Adapter
import h5.Adapters
import h5.CustomScalarAdapters
import l5.JsonReader
import l5.JsonWriter
import org.lanralor.lending.network.queries.FundraisingLoansQuery

object IsIndividualAdapter : Adapter<FundraisingLoansQuery.IsIndividual> {
    private val PAIR_KEYS = listOf("key", "value")
    
    override fun fromJson(
        reader: JsonReader, 
        customScalarAdapters: CustomScalarAdapters,
    ): FundraisingLoansQuery.IsIndividual {
        var key: String? = null
        // Both locals start null so a field missing from the JSON can be detected when the result
        // is built.
        var value: Long? = null 

        while (true) {
            when (reader.selectName(PAIR_KEYS)) {
                0 -> key = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                // The Long goes through customScalarAdapters with LongScalar.longType rather than
                // a built-in adapter, and toJson uses the same call, so both directions agree on
                // the format.
                1 -> value = customScalarAdapters
                    .e<Long>(LongScalar.longType)
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both fields are required: if "key" or "value" never appeared, the !! throws
        // NullPointerException instead of building a partial object.
        return FundraisingLoansQuery.IsIndividual(
            key = key!!,
            value = value!!,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: FundraisingLoansQuery.IsIndividual,
    ) {
        writer.name("key")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.key)
        writer.name("value")
        customScalarAdapters.e<Long>(LongScalar.longType).toJson(writer, customScalarAdapters, value.value)
    }

}
