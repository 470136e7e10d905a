/*
 * Converts the data object of CancelTorviDexMutation between JSON and Kotlin. Its one field, my,
 * is handed to CancelTorviDexMyAdapter. fromJson reads names until none in RESPONSE_NAMES is left,
 * then builds Data. toJson writes the same single name back. obj(false) frames the nested object
 * and reads it directly, without buffering it first.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import org.lanralor.lending.network.queries.CancelTorviDexMutation

/**
 * Holds the top-level data of CancelTorviDexMutation. Its one field, my, is null when absent or
 * JSON null.
 */
object CancelTorviDexDataAdapter : Adapter<CancelTorviDexMutation.Data> {
    /**
     * selectName returns a position in this list, so 0 in the when below means my.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
        "my",
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): CancelTorviDexMutation.Data {
        // Stays null when the response never names my, since nothing asserts it afterwards.
        var my: CancelTorviDexMutation.My? = null

        loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    my = CancelTorviDexMyAdapter.obj(
                        false,
                    ).nullable().fromJson(
                        reader,
                        customScalarAdapters,
                    )
                }
                else -> break@loop
            }
        }

        return CancelTorviDexMutation.Data(
            my = my,
            )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CancelTorviDexMutation.Data,
    ) {
        // The name is written every time, so a null my comes out as an explicit JSON null rather
        // than being dropped.
        writer.name("my")
        CancelTorviDexMyAdapter.obj(
            false,
        ).nullable().toJson(
            writer,
            customScalarAdapters,
            value.my,
        )

    }
}
