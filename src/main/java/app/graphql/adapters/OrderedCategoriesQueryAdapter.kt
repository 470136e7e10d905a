/*
 * Writes the variables of OrderedCategoriesQuery, a nullable Boolean uniqueLoans and a nullable
 * Int loanLimit, each wrapped in Optional; fromJson always throws IllegalStateException.
 */
package app.graphql.adapters

import h5.Adapter
import h5.CustomScalarAdapters
import h5.NullableBooleanAdapter
import h5.NullableIntAdapter
import h5.Optional
import h5.present
import l5.JsonReader
import l5.JsonWriter
import org.lanralor.lending.network.queries.OrderedCategoriesQuery

object OrderedCategoriesQueryAdapter : Adapter<OrderedCategoriesQuery> {
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: OrderedCategoriesQuery,
    ) {
        // Only Present values are written: an absent uniqueLoans is left out of the JSON, while a
        // Present wrapping null still writes the key.
        if (value.uniqueLoans is Optional.Present) {
            writer.name("uniqueLoans")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.uniqueLoans)
        }
        // loanLimit follows the same rule, independent of uniqueLoans.
        if (value.loanLimit is Optional.Present) {
            writer.name("loanLimit")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.loanLimit)
        }
    }

    // Query variables are only written, never read back from a response.
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OrderedCategoriesQuery = throw IllegalStateException("Input type used in output position")
}
