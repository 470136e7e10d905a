/*
 * Writes the id variable of LoanBasicsQuery with d_2.b. Reading this input type always throws
 * IllegalStateException through error.
 */
package app.graphql.adapters

import h5.b_2
import h5.d_2
import h5.p_2
import l5.f_2
import l5.g_2
import org.lanralor.lending.network.queries.LoanBasicsQuery

object LoanBasicsQueryInputAdapter : b_2<LoanBasicsQuery> {
  override fun b(writer: g_2, customScalarAdapters: p_2, value: LoanBasicsQuery) {
    writer.l("id")
    d_2.b.b(writer, customScalarAdapters, value.id)
  }

  override fun a(reader: f_2, customScalarAdapters: p_2): LoanBasicsQuery {
    error("Input type used in output position")
  }
}
