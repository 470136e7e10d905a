/*
 * Maps LoanDetailsQuery.Data, whose single lend entry is delegated to LoanDetailsLendAdapter under
 * the same d_2.b(d_2.d(..., false, 1, null)) wrapping in both a and b.
 */
package app.graphql.adapters

import h5.b_2
import h5.d_2
import h5.p_2
import l5.f_2
import l5.g_2
import org.lanralor.lending.network.queries.LoanDetailsQuery

object LoanDetailsDataAdapter : b_2<LoanDetailsQuery.Data>
{
  private val RESPONSE_NAMES = listOf("lend")

  override fun a(reader: f_2, customScalarAdapters: p_2): LoanDetailsQuery.Data
  {
    var lend: LoanDetailsQuery.Lend? = null

    while (true)
    {
      when (reader.D0(RESPONSE_NAMES))
      {
        0 -> lend = d_2.b(d_2.d(LoanDetailsLendAdapter, false, 1, null)).a(reader, customScalarAdapters)
        else -> break
      }
    }

    // If D0 never returned 0, Data is built with lend null rather than failing.
    return LoanDetailsQuery.Data(lend = lend)
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: LoanDetailsQuery.Data)
  {
    writer.l("lend")
    d_2.b(d_2.d(LoanDetailsLendAdapter, false, 1, null))
      .b(writer, customScalarAdapters, value.lend)
  }
}
