/*
 * Converts one subscription's content entry between JSON and its data class: a required string
 * "entryId" and an "entry" value of any JSON shape. fromJson collects the fields in whatever order
 * they arrive and checks the required one at the end, while toJson writes both in a fixed order.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import org.lanralor.lending.network.queries.MySubscriptionsQuery

internal object ContentfulEntryAdapter : Adapter<MySubscriptionsQuery.ContentfulEntry> {
    private val RESPONSE_NAMES: List<String> = listOf("entryId", "entry")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MySubscriptionsQuery.ContentfulEntry {
        var _entryId: String? = null
        var _entry: Any? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _entryId = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _entry = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // "entryId" must have appeared. If it is missing, the !! throws NullPointerException and
        // the whole response fails to parse, while a missing "entry" just yields null.
        return MySubscriptionsQuery.ContentfulEntry(
                entryId = _entryId!!,
                entry = _entry
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MySubscriptionsQuery.ContentfulEntry) {
        writer.name("entryId")
        StringAdapter.toJson(writer, customScalarAdapters, value.entryId)

        writer.name("entry")
        NullableAnyAdapter.toJson(writer, customScalarAdapters, value.entry)
    }
}
