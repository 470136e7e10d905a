/*
 * Converts one RelatedLoansQuery.Value, which holds __typename plus a loan fragment. a() first
 * collects __typename, then calls reader.E0() and reads the fragment through the nested
 * FragmentsAdapter, which delegates to LoanSummaryAdapter. b() writes __typename and then the
 * fragment's fields directly after it, with no key of their own.
 */
package app.graphql.adapters

import app.loan.LoanSummaryAdapter
import org.lanralor.lending.network.queries.RelatedLoansQuery

object RelatedLoansValueAdapter : h5.b_2<RelatedLoansQuery.Value> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")
    override fun a(reader: l5.f_2, customScalarAdapters: h5.p_2): RelatedLoansQuery.Value {
        var __typename: String? = null
        // Only __typename is looked for here. The loop stops at the first other index, and a
        // missing __typename throws a NullPointerException at the !! below.
        while (reader.D0(RESPONSE_NAMES) == 0) {
            __typename = h5.d_2.a.a(reader, customScalarAdapters)
        }
        // reader.E0() runs before the fragment is read, and FragmentsAdapter.a calls it again
        // itself. The sequence is therefore E0, E0, then LoanSummaryAdapter, and changing it
        // changes where fragment reading starts.
        reader.E0()
        val fragments = FragmentsAdapter.a(reader, customScalarAdapters)
        return RelatedLoansQuery.Value(__typename!!, fragments)
    }

    override fun b(writer: l5.g_2, customScalarAdapters: h5.p_2, value: RelatedLoansQuery.Value) {
        writer.l("__typename")
        h5.d_2.a.b(writer, customScalarAdapters, value.__typename)
        FragmentsAdapter.b(writer, customScalarAdapters, value.fragments)
    }

    /**
     * Private because its a() expects to be entered only after RelatedLoansValueAdapter has
     * already consumed __typename.
     */
    private object FragmentsAdapter : h5.b_2<RelatedLoansQuery.Value.Fragments> {
        override fun a(reader: l5.f_2, customScalarAdapters: h5.p_2): RelatedLoansQuery.Value.Fragments {
            reader.E0()
            return RelatedLoansQuery.Value.Fragments(LoanSummaryAdapter.a(reader, customScalarAdapters))
        }

        override fun b(writer: l5.g_2, customScalarAdapters: h5.p_2, value: RelatedLoansQuery.Value.Fragments) {
            LoanSummaryAdapter.b(writer, customScalarAdapters, value.loanFragment)
        }
    }
}
