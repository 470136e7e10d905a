/*
 * Reads and writes the credits part of a basket: a required count and an optional list whose
 * entries may each be null, with every non-null entry handled by BasketValueAdapter. The fields
 * are matched by their position in RESPONSE_NAMES.
 */
package app.graphql.adapters

import h5.Adapter
import h5.Adapters
import h5.CustomScalarAdapters
import l5.JsonReader
import l5.JsonWriter
import org.lanralor.lending.network.queries.BasketQuery

object BasketCreditsAdapter : Adapter<BasketQuery.Credits> {
    override fun fromJson(reader:JsonReader, customScalarAdapters:CustomScalarAdapters) : BasketQuery.Credits {
        var totalCount:Int? = null
        var values:List<BasketQuery.Value?>? = null
        while(true)  {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> totalCount = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
                // There are three layers of optionality: the list may be null, each element may be
                // null, and each remaining element is an object. For example, [null, {...}] yields
                // a two-element list whose first entry is null.
                1 -> values =
                        Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(BasketValueAdapter)))).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // totalCount is required, so if the JSON never supplies it, the !! throws
        // NullPointerException instead of building Credits.
        return BasketQuery.Credits(totalCount = totalCount!!, values = values)
    }

    override fun toJson(writer:JsonWriter, customScalarAdapters:CustomScalarAdapters, value:BasketQuery.Credits) {
        writer.name("totalCount")
        Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
        writer.name("values")
        Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(BasketValueAdapter)))).toJson(writer,
            customScalarAdapters, value.values)
    }

    /**
     * The order must match the 0 and 1 branches in fromJson.
     */
    private val RESPONSE_NAMES:List<String> = listOf("totalCount", "values")
}
