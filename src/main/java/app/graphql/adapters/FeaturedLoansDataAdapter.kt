/*
 * Reads and writes FeaturedLoansDataQuery.Data, whose single field ml goes through
 * FeaturedLoansMlAdapter wrapped only by d_2.c.
 */
package app.graphql.adapters

import h5.b_2
import h5.d_2
import h5.p_2
import l5.f_2
import l5.g_2
import org.lanralor.lending.network.queries.FeaturedLoansDataQuery

object FeaturedLoansDataAdapter : b_2<FeaturedLoansDataQuery.Data> {
  private val RESPONSE_NAMES = listOf("ml")

  override fun a(reader: f_2, customScalarAdapters: p_2): FeaturedLoansDataQuery.Data {
    var ml: FeaturedLoansDataQuery.Ml? = null

    while (true) {
      when (reader.D0(RESPONSE_NAMES)) {
        0 -> ml = d_2.c(FeaturedLoansMlAdapter).a(reader, customScalarAdapters)
        else -> break
      }
    }
    // If the loop never yields index 0, ml is still null here and the !! throws
    // NullPointerException. A response without ml therefore fails at this point instead of
    // producing a Data.
    return FeaturedLoansDataQuery.Data(
      ml = ml!!
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: FeaturedLoansDataQuery.Data) {
    writer.l("ml")
    d_2.c(FeaturedLoansMlAdapter).b(writer, customScalarAdapters, value.ml)
  }
}
