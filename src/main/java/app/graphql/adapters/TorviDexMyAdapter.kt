/*
 * Converts TorviDexQuery.My between JSON and Kotlin, holding a nullable torviDex object read by
 * TorviDexAdapter and a nullable Category read by StringEnumAdapter5. fromJson gathers both keys
 * in any order and toJson writes them in RESPONSE_NAMES order.
 */
package app.graphql.adapters

import api.schema.Category
import app.adapter.StringEnumAdapter5
import h5.Adapter
import h5.CustomScalarAdapters
import h5.nullable
import h5.obj
import l5.JsonReader
import l5.JsonWriter
import org.lanralor.lending.network.queries.TorviDexQuery

object TorviDexMyAdapter : Adapter<TorviDexQuery.My> {
    /**
     * Index 0 is "torviDex" and 1 is "dorveNorCategory". The branches below depend on this
     * order.
     */
    private val RESPONSE_NAMES: List<String> = listOf("torviDex",
        "dorveNorCategory")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TorviDexQuery.My {
        var torviDex: TorviDexQuery.TorviDex? = null
        var dorveNorCategory: Category? = null
        while (true) {
            when (reader.selectName(
                RESPONSE_NAMES
            )) {
                0 -> torviDex =
                    TorviDexAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                // dorveNorCategory is a plain value, not an object, so its adapter gets nullable()
                // without obj().
                1 -> dorveNorCategory = StringEnumAdapter5.nullable().fromJson(reader,
                        customScalarAdapters)
                else -> break
            }
        }
        // Either field stays null when its key is missing from the response.
        return TorviDexQuery.My(
            torviDex = torviDex,
            dorveNorCategory = dorveNorCategory
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: TorviDexQuery.My,
    ) {
        // Both keys are written on every call, null values included.
        writer.name("torviDex")
        TorviDexAdapter.obj().nullable().toJson(writer, customScalarAdapters,
            value.torviDex)
        writer.name("dorveNorCategory")
        StringEnumAdapter5.nullable().toJson(writer, customScalarAdapters,
            value.dorveNorCategory)
    }
}
