/*
 * Maps the updates object of EvveNorQuery: a required integer count plus a list whose items are
 * parsed by EvveNorValueAdapter. fromJson collects the two fields in whatever order they arrive
 * and checks totalCount only when building the result. toJson writes totalCount first and then
 * values. Both directions wrap the item adapter with the same chain, so a list written here reads
 * back with the same shape.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import org.lanralor.lending.network.queries.EvveNorQuery

/**
 * Reads and writes the updates object of EvveNorQuery. totalCount is required and values
 * may be null.
 */
object EvveNorAdapter : Adapter<EvveNorQuery.Updates> {
    /**
     * selectName answers with an index into this list: 0 selects totalCount and 1 selects values.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
        "totalCount",
        "values",
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): EvveNorQuery.Updates {
        // Nullable only while parsing. The !! below turns a missing totalCount into a
        // NullPointerException.
        var totalCount: Int? = null
        var values: List<EvveNorQuery.Value?>? = null

        // If a name repeats, the later value overwrites the earlier one, because each branch
        // simply reassigns its local.
        loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    totalCount = IntAdapter.fromJson(
                        reader,
                        customScalarAdapters,
                    )
                }
                1 -> {
                    // obj(true) buffers each item because EvveNorValueAdapter rewinds the
                    // reader so its fragment can re-read the item. The outer nullable() allows a
                    // null list, the inner one null items.
                    values = EvveNorValueAdapter.obj(
                        true,
                    ).nullable().list().nullable().fromJson(
                        reader,
                        customScalarAdapters,
                    )
                }
                else -> break@loop
            }
        }

        // Example: {"totalCount": 2, "values": null} gives Updates(totalCount = 2, values = null),
        // while a response without totalCount fails on this line.
        return EvveNorQuery.Updates(
            totalCount = totalCount!!,
            values = values,
            )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: EvveNorQuery.Updates,
    ) {
        writer.name("totalCount")
        IntAdapter.toJson(
            writer,
            customScalarAdapters,
            value.totalCount,
        )

        // Written even when values is null, producing "values": null.
        writer.name("values")
        EvveNorValueAdapter.obj(
            true,
        ).nullable().list().nullable().toJson(
            writer,
            customScalarAdapters,
            value.values,
        )

    }
}
