/*
 * Writes the variables of the featured-loans query as JSON; it serves only the writing direction,
 * so reading throws.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import org.lanralor.lending.network.queries.FeaturedLoansDataQuery

object FeaturedLoansVariablesAdapter: Adapter<FeaturedLoansDataQuery> {

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): FeaturedLoansDataQuery {
        // Any attempt to parse these variables from a response ends here with
        // IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: FeaturedLoansDataQuery,
    ) {
        // Only variables that were explicitly set are written
        if (value.ids is Optional.Present) {
            writer.name("ids")
            // present() unwraps the Optional, nullable() allows the list itself to be null, and
            // list() writes each element with IntAdapter; for example, ids = Present(listOf(3, 7))
            // gives "ids":[3,7].
            IntAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.ids)
        }
        if (value.numberOfLoans is Optional.Present) {
            writer.name("numberOfLoans")
            // Present(null) still writes "numberOfLoans":null, whereas Absent leaves the key out
            // entirely, so the two cases produce different JSON.
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.numberOfLoans)
        }
        if (value.offset is Optional.Present) {
            writer.name("offset")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.offset)
        }
    }
}
