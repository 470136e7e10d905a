/*
 * Converts a transaction's loan: it reads __typename, then calls reader.E0(), then lets the nested
 * fragments adapter decode the loan fields through LoanSummaryAdapter. The order in fromJson is
 * fixed: the name loop runs first, then E0, then the fragment read on the same reader. toJson
 * writes __typename and then the fragment's fields straight into the same JSON object.
 */
package app.graphql.adapters

import app.loan.LoanFragment
import app.loan.LoanSummaryAdapter
import h5.Adapter
import h5.Adapters
import h5.CustomScalarAdapters
import l5.JsonReader
import l5.JsonWriter
import org.lanralor.lending.network.queries.TransactionsQuery

object TransactionsLoanAdapter : Adapter<TransactionsQuery.Loan> {
    override fun fromJson(reader:JsonReader, customScalarAdapters:CustomScalarAdapters) : TransactionsQuery.Loan {
        var __typename:String? = null
        while(true)  {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // This call sits between the __typename loop and the fragment read, and the nested adapter
        // makes the same call before it reads, so neither step should be moved.
        reader.E0()
        val fragments:TransactionsQuery.Loan.Fragments = TransactionsLoanFragmentsAdapter.fromJson(reader, customScalarAdapters)
        // __typename is required, and a response without it throws NullPointerException here even
        // after the fragment has been read.
        return TransactionsQuery.Loan(__typename = __typename!!, fragments = fragments)
    }

    override fun toJson(writer:JsonWriter, customScalarAdapters:CustomScalarAdapters, value:TransactionsQuery.Loan) {
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // No field name is written before the fragment, so LoanSummaryAdapter's pairs end up in
        // the same object as __typename instead of under a nested key.
        TransactionsLoanFragmentsAdapter.toJson(writer, customScalarAdapters, value.fragments)
    }

    private val RESPONSE_NAMES:List<String> = listOf("__typename")

    /**
     * A private nested adapter, used only by TransactionsLoanAdapter, that wraps the single
     * LoanFragment into Fragments.
     */
    private object TransactionsLoanFragmentsAdapter : Adapter<TransactionsQuery.Loan.Fragments> {
        override fun fromJson(reader:JsonReader, customScalarAdapters:CustomScalarAdapters) : TransactionsQuery.Loan.Fragments {
            // reader.E0() runs again before LoanSummaryAdapter reads.
            reader.E0()
            val loanFragment:LoanFragment = LoanSummaryAdapter.fromJson(reader, customScalarAdapters)
            return TransactionsQuery.Loan.Fragments(loanFragment = loanFragment)
        }

        override fun toJson(writer:JsonWriter, customScalarAdapters:CustomScalarAdapters,
                value:TransactionsQuery.Loan.Fragments) {
            LoanSummaryAdapter.toJson(writer, customScalarAdapters, value.loanFragment)
        }
    }
}
