/*
 * Parses a LoansQuery.Value from one JSON object in two steps. First a loop picks out __typename.
 * Then reader.E0 is called and the same reader is handed to the nested LoansValueFragmentsAdapter,
 * which lets LoanSummaryAdapter build the loan fragment. Writing follows the same order:
 * __typename first, then the fragment's own output through LoanSummaryAdapter.
 */
package app.graphql.adapters

import app.loan.LoanSummaryAdapter
import h5.Adapter
import h5.Adapters
import h5.CustomScalarAdapters
import l5.JsonReader
import l5.JsonWriter
import org.lanralor.lending.network.queries.LoansQuery

object LoansValueAdapter : Adapter<LoansQuery.Value> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoansQuery.Value {
        var __typename: String? = null
        while (true) {
            // Only __typename is matched here, and any other result breaks the loop.
            when (reader.D0(RESPONSE_NAMES)) {
                0 -> __typename = Adapters.a.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Rewind so the fragment adapter reads the same object from its start
        reader.E0()
        val fragments = LoansValueFragmentsAdapter.fromJson(reader, customScalarAdapters)
        // __typename is required. If it never appeared, the !! throws NullPointerException, and
        // this happens only after the fragment has already been parsed on the line above.
        return LoansQuery.Value(
            __typename!!,
            fragments
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoansQuery.Value) {
        writer.l("__typename")
        Adapters.a.toJson(writer, customScalarAdapters, value.__typename)
        // The fragment is written straight after __typename with no field name of its own,
        // matching how fromJson reads it from the same reader.
        LoansValueFragmentsAdapter.toJson(writer, customScalarAdapters, value.fragments)
    }

    /**
     * Private wrapper that holds the single loanFragment. Its fromJson calls reader.E0 itself
     * before delegating to LoanSummaryAdapter, just as the outer fromJson does right before
     * calling it.
     */
    private object LoansValueFragmentsAdapter : Adapter<LoansQuery.Value.Fragments> {

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoansQuery.Value.Fragments {
            reader.E0()
            val loanFragment = LoanSummaryAdapter.fromJson(reader, customScalarAdapters)
            return LoansQuery.Value.Fragments(
                loanFragment = loanFragment
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoansQuery.Value.Fragments) {
            LoanSummaryAdapter.toJson(writer, customScalarAdapters, value.loanFragment)
        }
    }
}
