/*
 * Builds FundraisingLoansQuery.Value in two passes: __typename is read, reader.E0() is called, and
 * ValueFragmentsAdapter reads the object again through LoanSummaryAdapter into loanFragment.
 * Writing puts __typename first, then LoanSummaryAdapter's output with no name of its own.
 */
package app.graphql.adapters

import app.loan.LoanSummaryAdapter
import h5.b_2
import h5.d_2
import h5.p_2
import l5.f_2
import l5.g_2
import org.lanralor.lending.network.queries.FundraisingLoansQuery

object ValueAdapter : b_2<FundraisingLoansQuery.Value> {
  override fun a(reader: f_2, customScalarAdapters: p_2): FundraisingLoansQuery.Value {
    var __typename: String? = null
    while (true) {
      when (reader.D0(RESPONSE_NAMES)) {
        // Only __typename is listed in RESPONSE_NAMES, so this loop collects nothing else; the
        // loan fields come from the fragment pass below.
        0 -> __typename = d_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // rewind so the fragment adapter reads the same object again
    reader.E0()
    val fragments = ValueFragmentsAdapter.a(reader, customScalarAdapters)

    // !! throws NullPointerException if __typename was missing, and this happens after the
    // fragment pass has already run.
    return FundraisingLoansQuery.Value(
      __typename = __typename!!,
      fragments = fragments
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: FundraisingLoansQuery.Value) {
    writer.l("__typename")
    d_2.a.b(writer, customScalarAdapters, value.__typename)
    ValueFragmentsAdapter.b(writer, customScalarAdapters, value.fragments)
  }


  private object ValueFragmentsAdapter : b_2<FundraisingLoansQuery.Value.Fragments> {
    override fun a(reader: f_2, customScalarAdapters: p_2): FundraisingLoansQuery.Value.Fragments {
      reader.E0()
      val loanFragment = LoanSummaryAdapter.a(reader, customScalarAdapters)
      return FundraisingLoansQuery.Value.Fragments(
        loanFragment = loanFragment
      )
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: FundraisingLoansQuery.Value.Fragments) {
      LoanSummaryAdapter.b(writer, customScalarAdapters, value.loanFragment)
    }
  }

  private val RESPONSE_NAMES = listOf("__typename")
}
