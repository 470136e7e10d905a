/*
 * Writes the TransactionsQuery variables: category through LoanTermAdapter, then limit through
 * Adapters.b. Reading throws IllegalStateException.
 */
package app.graphql.adapters

import app.adapter.LoanTermAdapter
import h5.Adapter
import h5.Adapters
import h5.CustomScalarAdapters
import l5.JsonReader
import l5.JsonWriter
import org.lanralor.lending.network.queries.TransactionsQuery

object TransactionsQueryAdapter : Adapter<TransactionsQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TransactionsQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TransactionsQuery) {
        writer.l("category")
        // Neither variable is checked for Optional.Present, so both names are written on every
        // call.
        LoanTermAdapter.toJson(writer, customScalarAdapters, value.category)
        writer.l("limit")
        Adapters.b.toJson(writer, customScalarAdapters, value.limit)
    }
}
