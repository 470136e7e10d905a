/*
 * Writes the variables of RelatedLoansQuery as JSON. fromJson refuses to read them and throws
 * IllegalStateException.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import app.adapter.SortDirectionAdapter
import org.lanralor.lending.network.queries.RelatedLoansQuery

object RelatedLoansQueryAdapter : Adapter<RelatedLoansQuery> {

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): RelatedLoansQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RelatedLoansQuery
    ) {
        // All four variables are written unconditionally, in this order, with non-null adapters,
        // so none of them may be omitted or null.
        writer.name("loanId")
        IntAdapter.toJson(writer, customScalarAdapters, value.loanId)
        writer.name("offset")
        IntAdapter.toJson(writer, customScalarAdapters, value.offset)
        writer.name("limit")
        IntAdapter.toJson(writer, customScalarAdapters, value.limit)
        writer.name("topics")
        // topics is written as a JSON array, with each element passed through
        // SortDirectionAdapter. An empty list writes [].
        SortDirectionAdapter.list().toJson(writer, customScalarAdapters, value.topics)
    }
}
