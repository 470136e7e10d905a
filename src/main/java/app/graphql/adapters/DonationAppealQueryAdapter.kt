/*
 * Writes the variables of DonationAppealQuery as JSON. It only serialises: reading is refused by
 * throwing IllegalStateException.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import org.lanralor.lending.network.queries.DonationAppealQuery

object DonationAppealQueryAdapter : Adapter<DonationAppealQuery> {

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): DonationAppealQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: DonationAppealQuery
    ) {
        // Only the name/value pair is written, so the caller must already have opened the
        // enclosing JSON object. contentKey goes through the non-null StringAdapter.
        writer.name("contentKey")
        StringAdapter.toJson(writer, customScalarAdapters, value.contentKey)
    }
}
