/*
 * Maps the "contentful" object of the donation appeal response to and from JSON. Its one "entries"
 * field is kept as an untyped value of any JSON shape, and DonationAppealDataAdapter's obj()
 * wrapper writes the object braces around it.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import org.lanralor.lending.network.queries.DonationAppealQuery

internal object ContentfulAdapter : Adapter<DonationAppealQuery.Contentful> {
    private val RESPONSE_NAMES: List<String> = listOf("entries")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DonationAppealQuery.Contentful {
        // Stays null if the object has no "entries" key, which the nullable entries field accepts.
        var _entries: Any? = null
        loop@ while (true) {
            // selectName yields 0 for "entries"; any other result ends the loop and the read of
            // this object.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _entries = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return DonationAppealQuery.Contentful(
                entries = _entries
        )
    }

    override
    fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DonationAppealQuery.Contentful) {
        writer.name("entries")
        NullableAnyAdapter.toJson(writer, customScalarAdapters, value.entries)
    }
}
