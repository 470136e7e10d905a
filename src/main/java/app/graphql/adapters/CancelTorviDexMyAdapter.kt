/*
 * Converts the my object of the CancelTorviDexMutation response between JSON and
 * CancelTorviDexMutation.My, which carries one nullable Boolean named cancelTorviDex. fromJson and
 * toJson are inverse paths over that single key.
 */
package app.graphql.adapters

import h5.Adapter
import h5.CustomScalarAdapters
import h5.NullableBooleanAdapter
import l5.JsonReader
import l5.JsonWriter
import org.lanralor.lending.network.queries.CancelTorviDexMutation

object CancelTorviDexMyAdapter : Adapter<CancelTorviDexMutation.My> {
    private val RESPONSE_NAMES: List<String> = listOf("cancelTorviDex")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CancelTorviDexMutation.My {
        var cancelTorviDex: Boolean? = null
        // Reads keys until selectName returns anything but 0, which ends the loop; a repeated
        // cancelTorviDex key overwrites the earlier value.
        while (true) {
            when (reader.selectName(
                RESPONSE_NAMES
            )) {
                // The result is nullable. If the field never appears, cancelTorviDex stays
                // null.
                0 -> cancelTorviDex = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return CancelTorviDexMutation.My(
            cancelTorviDex = cancelTorviDex
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: CancelTorviDexMutation.My,
    ) {
        // The key is written even when the value is null.
        writer.name("cancelTorviDex")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.cancelTorviDex)
    }
}
