/*
 * Serialises the optional variables of LendingActionsQuery. Reading them back is not supported and
 * throws IllegalStateException.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import org.lanralor.lending.network.queries.LendingActionsQuery

object LendingActionsQueryAdapter : Adapter<LendingActionsQuery> {

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): LendingActionsQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LendingActionsQuery
    ) {
        // Each variable is written only when it is Optional.Present, so an absent one leaves no
        // key at all, while Present(null) writes an explicit null. For example, limit =
        // Present(10) with both flags absent gives just "limit": 10.
        if (value.limit is Optional.Present) {
            writer.name("limit")
            // present() unwraps the Optional, so NullableIntAdapter receives the inner Int? value.
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.limit)
        }
        if (value.uniqueLoans is Optional.Present) {
            writer.name("uniqueLoans")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.uniqueLoans)
        }
        if (value.uniqueLocations is Optional.Present) {
            writer.name("uniqueLocations")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.uniqueLocations)
        }
    }
}
