/*
 * Reads and writes the loan object returned by the loan-reservation mutation: its __typename plus
 * a loan summary fragment taken from the same JSON object. fromJson scans for __typename, rewinds,
 * and lets the private fragments adapter pass the whole object to LoanSummaryAdapter. toJson
 * writes __typename followed by the fragment's own keys with no nesting.
 */
package app.graphql.adapters

import app.loan.LoanSummaryAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import org.lanralor.lending.network.queries.LoanReservationMutation

object LoanReservationLoanAdapter: Adapter<LoanReservationMutation.Loan> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): LoanReservationMutation.Loan {
        // Other keys met in this first pass are skipped and only read by LoanSummaryAdapter after
        // the rewind.
        var __typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Fragments are read from the same object, so start over from its beginning
        reader.rewind()
        val fragments = LoanReservationFragmentsAdapter.fromJson(reader, customScalarAdapters)

        // The !! throws NullPointerException if the first pass never met a __typename key.
        return LoanReservationMutation.Loan(
            __typename = __typename!!,
            fragments = fragments
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoanReservationMutation.Loan,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        LoanReservationFragmentsAdapter.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object LoanReservationFragmentsAdapter: Adapter<LoanReservationMutation.Loan.Fragments> {

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): LoanReservationMutation.Loan.Fragments {
            // This second rewind makes the fragment read start at the object's first key even when
            // this adapter is called on its own.
            reader.rewind()
            val loanFragment = LoanSummaryAdapter.fromJson(reader, customScalarAdapters)

            return LoanReservationMutation.Loan.Fragments(
                loanFragment = loanFragment
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: LoanReservationMutation.Loan.Fragments,
        ) {
            LoanSummaryAdapter.toJson(writer, customScalarAdapters, value.loanFragment)
        }
    }
}
