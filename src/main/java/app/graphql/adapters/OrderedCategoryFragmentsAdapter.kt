/*
 * Builds the fragments of a Value1 item of OrderedCategoriesQuery, which hold only loanFragment.
 * It rewinds the reader and lets LoanSummaryAdapter parse the object from its first field. The
 * reader must support rewind, because OrderedCategoryValueAdapter2 has already consumed __typename
 * from it. toJson writes the fragment's fields into the current object.
 */
package app.graphql.adapters

import app.loan.LoanSummaryAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import org.lanralor.lending.network.queries.OrderedCategoriesQuery

object OrderedCategoryFragmentsAdapter : Adapter<OrderedCategoriesQuery.Value1.Fragments> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): OrderedCategoriesQuery.Value1.Fragments {
        // Without this, LoanSummaryAdapter would start wherever the previous reads stopped rather
        // than at the object's first field.
        reader.rewind()
        val loanFragment = LoanSummaryAdapter.fromJson(
            reader,
            customScalarAdapters,
        )

        return OrderedCategoriesQuery.Value1.Fragments(
            loanFragment = loanFragment,
            )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: OrderedCategoriesQuery.Value1.Fragments,
    ) {
        LoanSummaryAdapter.toJson(
            writer,
            customScalarAdapters,
            value.loanFragment,
        )

    }
}
