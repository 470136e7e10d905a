/*
 * Maps OrderedCategoriesQuery.Value, which is a __typename plus a fragments part. a reads
 * __typename, calls E0, then lets the private fragments adapter build the loan fragment through
 * LoanSummaryAdapter. b writes __typename and then hands the fragment to LoanSummaryAdapter right
 * after it.
 */
package app.graphql.adapters

import app.loan.LoanSummaryAdapter
import h5.b_2
import h5.d_2
import h5.p_2
import l5.f_2
import l5.g_2
import org.lanralor.lending.network.queries.OrderedCategoriesQuery

object OrderedCategoriesValueAdapter : b_2<OrderedCategoriesQuery.Value>
{
  private val RESPONSE_NAMES = listOf("__typename")

  override fun a(reader: f_2, customScalarAdapters: p_2): OrderedCategoriesQuery.Value
  {
    var __typename: String? = null
    // The loop repeats only while D0 returns 0. The first other value stops it, and if __typename
    // repeats, the last one read is kept.
    while (reader.D0(RESPONSE_NAMES) == 0)
    {
      __typename = d_2.a.a(reader, customScalarAdapters)
    }
    // Rewind so the fragments are read from the same object
    val fragments = reader.E0().let { OrderedCategoryFragmentsAdapter.a(reader, customScalarAdapters) }

    // __typename!! throws NullPointerException when D0 never returned 0, so a missing __typename
    // fails the read.
    return OrderedCategoriesQuery.Value(__typename!!, fragments)
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: OrderedCategoriesQuery.Value)
  {
    writer.l("__typename")
    d_2.a.b(writer, customScalarAdapters, value.__typename)

    OrderedCategoryFragmentsAdapter.b(writer, customScalarAdapters, value.fragments)
  }

  private object OrderedCategoryFragmentsAdapter : b_2<OrderedCategoriesQuery.Value.Fragments>
  {
    override fun a(reader: f_2, customScalarAdapters: p_2): OrderedCategoriesQuery.Value.Fragments
    {
      val loanFragment = reader.E0().let { LoanSummaryAdapter.a(reader, customScalarAdapters) }

      return OrderedCategoriesQuery.Value.Fragments(loanFragment = loanFragment)
    }
    override fun b(writer: g_2, customScalarAdapters: p_2, value: OrderedCategoriesQuery.Value.Fragments)
    {
      LoanSummaryAdapter.b(writer, customScalarAdapters, value.loanFragment)
    }
  }
}
