/*
 * Maps the top-level data of TorviDexQuery, whose only field my is a nullable object handled by
 * TorviDexMyAdapter, where the nested torviDex and dorveNorCategory values are read.
 */
package app.graphql.adapters

import h5.Adapter
import h5.CustomScalarAdapters
import h5.nullable
import h5.obj
import l5.JsonReader
import l5.JsonWriter
import org.lanralor.lending.network.queries.TorviDexQuery

object TorviDexDataAdapter : Adapter<TorviDexQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("my")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TorviDexQuery.Data {
        var my: TorviDexQuery.My? = null
        // Stops reading at the first index selectName returns other than 0; if my never appeared
        // it stays null.
        while (true) {
            when (reader.selectName(
                RESPONSE_NAMES
            )) {
                0 -> my =
                    TorviDexMyAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return TorviDexQuery.Data(
            my = my
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: TorviDexQuery.Data,
    ) {
        // The my key is written even when value.my is null.
        writer.name("my")
        TorviDexMyAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.my)
    }
}
