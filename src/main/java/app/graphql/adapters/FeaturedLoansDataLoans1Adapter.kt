/*
 * Maps FeaturedLoansDataQuery.Loans1: a required totalCount read with d_2.b, plus a values list
 * whose items go through FeaturedLoansValue1Adapter inside nested d_2 wrapping. a and b build the
 * wrapping identically.
 */
package app.graphql.adapters

import h5.b_2
import h5.d_2
import h5.p_2
import l5.f_2
import l5.g_2
import org.lanralor.lending.network.queries.FeaturedLoansDataQuery

object FeaturedLoansDataLoans1Adapter : b_2<FeaturedLoansDataQuery.Loans1>
{
  private val RESPONSE_NAMES = listOf("totalCount", "values")

  override fun a(reader: f_2, customScalarAdapters: p_2): FeaturedLoansDataQuery.Loans1
  {
    var totalCount: Int? = null
    var values: List<FeaturedLoansDataQuery.Value1?>? = null

    loop@while (true)
    {
      when (reader.D0(RESPONSE_NAMES))
      {
        0 -> totalCount = d_2.b.a(reader, customScalarAdapters)
        // values is typed List<Value1?>?, so both the list itself and each of its items may be
        // null.
        1 -> values = d_2.b(d_2.a(d_2.b(d_2.c(FeaturedLoansValue1Adapter, true)))).a(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // totalCount!! throws NullPointerException when branch 0 was never taken, so a missing
    // totalCount fails the whole read. A missing values just stays null.
    return FeaturedLoansDataQuery.Loans1(totalCount = totalCount!!, values = values)
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: FeaturedLoansDataQuery.Loans1)
  {
    writer.l("totalCount")
    d_2.b.b(writer, customScalarAdapters, value.totalCount)

    writer.l("values")
    d_2.b(d_2.a(d_2.b(d_2.c(FeaturedLoansValue1Adapter, true))))
      .b(writer, customScalarAdapters, value.values)
  }
}
