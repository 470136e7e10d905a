/*
 * Builds a BasketQuery.Loan in two passes over the same reader: first the __typename field, then,
 * after reader.E0(), the whole object again through LoanFragmentsAdapter, which hands it to
 * LoanSummaryAdapter. Writing emits __typename and then lets LoanSummaryAdapter write its part.
 */
package app.graphql.adapters

import app.loan.LoanSummaryAdapter
import h5.b_2
import h5.d_2
import h5.p_2
import l5.f_2
import l5.g_2
import org.lanralor.lending.network.queries.BasketQuery

object LoanAdapter : b_2<BasketQuery.Loan> {
  override fun a(reader: f_2, customScalarAdapters: p_2): BasketQuery.Loan {
    var __typename: String? = null
    while (true) {
      when (reader.D0(RESPONSE_NAMES)) {
        0 -> __typename = d_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // rewind so the fragment adapter reads the same object again
    reader.E0()
    val fragments = LoanFragmentsAdapter.a(reader, customScalarAdapters)

    // __typename is asserted with !!, so an object without it throws NullPointerException, but
    // only after the fragment has already been read.
    return BasketQuery.Loan(
      __typename = __typename!!,
      fragments = fragments
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: BasketQuery.Loan) {
    writer.l("__typename")
    d_2.a.b(writer, customScalarAdapters, value.__typename)
    LoanFragmentsAdapter.b(writer, customScalarAdapters, value.fragments)
  }


  private object LoanFragmentsAdapter : b_2<BasketQuery.Loan.Fragments> {
    override fun a(reader: f_2, customScalarAdapters: p_2): BasketQuery.Loan.Fragments {
      reader.E0()
      val loanFragment = LoanSummaryAdapter.a(reader, customScalarAdapters)
      return BasketQuery.Loan.Fragments(
        loanFragment = loanFragment
      )
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: BasketQuery.Loan.Fragments) {
      // No field name is written before this call, so whatever LoanSummaryAdapter writes follows
      // __typename directly.
      LoanSummaryAdapter.b(writer, customScalarAdapters, value.loanFragment)
    }
  }

  private val RESPONSE_NAMES = listOf("__typename")
}
