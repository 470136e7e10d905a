/*
 * Reads one item of the updates list in two passes over the same JSON object. The first pass picks
 * out __typename. Then the reader is rewound and the whole object goes to EvveNorFragmentsAdapter,
 * which rewinds again for its fragment. Rewind support is therefore a precondition, which
 * EvveNorAdapter meets by wrapping this adapter in obj(true). toJson writes __typename and then
 * lets the fragment adapter add its fields to the same object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import org.lanralor.lending.network.queries.EvveNorQuery

object EvveNorValueAdapter : Adapter<EvveNorQuery.Value> {
    /**
     * __typename is the only name this loop takes, and any other result of selectName ends it. The
     * remaining fields are left to the fragment pass.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): EvveNorQuery.Value {
        var __typename: String? = null

        loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    __typename = StringAdapter.fromJson(
                        reader,
                        customScalarAdapters,
                    )
                }
                else -> break@loop
            }
        }

        // Fragments read the same object again from its start
        reader.rewind()
        val fragments = EvveNorFragmentsAdapter.fromJson(
            reader,
            customScalarAdapters,
        )

        // A missing __typename throws a NullPointerException here, after the fragment has already
        // been parsed.
        return EvveNorQuery.Value(
            __typename = __typename!!,
            fragments = fragments,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: EvveNorQuery.Value,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.__typename,
        )
        // No writer.name call precedes this, so the fragment's fields are written straight into
        // this item's object, next to __typename.
        EvveNorFragmentsAdapter.toJson(
            writer,
            customScalarAdapters,
            value.fragments,
        )
    }
}
