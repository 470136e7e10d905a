/*
 * Reads the two fragments of a LoanDetailsQuery loan from one JSON object, rewinding before each
 * one. That way LoanSummaryAdapter and then LoanAdapter both see every field from the start. The
 * reader passed in must therefore support rewind, which LoanDetailsLendAdapter provides with
 * obj(true). toJson writes both fragments into the same open object, the summary first.
 */
package app.graphql.adapters

import app.loan.LoanAdapter
import app.loan.LoanSummaryAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import org.lanralor.lending.network.queries.LoanDetailsQuery

object LoanDetailsFragmentsAdapter : Adapter<LoanDetailsQuery.Loan.Fragments> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): LoanDetailsQuery.Loan.Fragments {
        reader.rewind()
        val loanFragment = LoanSummaryAdapter.fromJson(
            reader,
            customScalarAdapters,
        )

        // Needed again because the first fragment leaves the reader at the end of the object.
        // Without it, LoanAdapter would find no fields left.
        reader.rewind()
        val loanDetailsFragment = LoanAdapter.fromJson(
            reader,
            customScalarAdapters,
        )

        return LoanDetailsQuery.Loan.Fragments(
            loanFragment = loanFragment,
            loanDetailsFragment = loanDetailsFragment,
            )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoanDetailsQuery.Loan.Fragments,
    ) {
        LoanSummaryAdapter.toJson(
            writer,
            customScalarAdapters,
            value.loanFragment,
        )

        LoanAdapter.toJson(
            writer,
            customScalarAdapters,
            value.loanDetailsFragment,
        )

    }
}
