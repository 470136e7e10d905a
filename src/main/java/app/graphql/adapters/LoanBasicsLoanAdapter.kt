/*
 * Reads and writes LoanBasicsQuery.Loan as a __typename plus a Fragments holder whose loanFragment
 * is handled by LoanSummaryAdapter. Reading first takes __typename, then calls reader.E0 and
 * passes the same reader to the private LoanFragmentsAdapter. That adapter calls E0 once more
 * before LoanSummaryAdapter reads. Writing emits __typename and then hands the fragment straight
 * to LoanSummaryAdapter.
 */
package app.graphql.adapters

import app.loan.LoanSummaryAdapter
import h5.b_2
import h5.d_2
import h5.p_2
import l5.f_2
import l5.g_2
import org.lanralor.lending.network.queries.LoanBasicsQuery

object LoanBasicsLoanAdapter : b_2<LoanBasicsQuery.Loan> {
  private val RESPONSE_NAMES = listOf(
    "__typename"
  )

  override fun a(reader: f_2, customScalarAdapters: p_2): LoanBasicsQuery.Loan {
    var __typename:  String? = null

    while (true) {
      when (reader.D0(RESPONSE_NAMES)) {
        0 -> __typename = d_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }
    reader.E0()
    val fragments = LoanFragmentsAdapter.a(reader, customScalarAdapters)
    // If no __typename was read, the !! throws NullPointerException. This happens only after the
    // fragment has already been read from the reader.
    return LoanBasicsQuery.Loan(
      __typename = __typename!!,
      fragments = fragments
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: LoanBasicsQuery.Loan) {
    writer.l("__typename")
    d_2.a.b(writer, customScalarAdapters, value.__typename)
    LoanFragmentsAdapter.b(writer, customScalarAdapters, value.fragments)
  }

  private object LoanFragmentsAdapter : b_2<LoanBasicsQuery.Loan.Fragments> {
    override fun a(reader: f_2, customScalarAdapters: p_2): LoanBasicsQuery.Loan.Fragments {
      
      reader.E0()
      val loanFragment : app.loan.LoanFragment = LoanSummaryAdapter.a(reader, customScalarAdapters)
      return LoanBasicsQuery.Loan.Fragments(
        loanFragment = loanFragment
      )
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: LoanBasicsQuery.Loan.Fragments) {
      LoanSummaryAdapter.b(writer, customScalarAdapters, value.loanFragment)
    }
  }
}
