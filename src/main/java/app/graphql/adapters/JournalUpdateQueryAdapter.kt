/*
 * Writes the filters variable of JournalUpdateQuery through UpdateIdsInputAdapter wrapped by
 * d_2.c. This type only goes outward, so reading it always throws IllegalStateException through
 * error.
 */
package app.graphql.adapters

import app.adapter.UpdateIdsInputAdapter
import h5.b_2
import h5.d_2
import h5.p_2
import l5.f_2
import l5.g_2
import org.lanralor.lending.network.queries.JournalUpdateQuery

object JournalUpdateQueryAdapter : b_2<JournalUpdateQuery> {
  override fun b(writer: g_2, customScalarAdapters: p_2, value: JournalUpdateQuery) {
    writer.l("filters")
    d_2.c(UpdateIdsInputAdapter).b(writer, customScalarAdapters, value.filters)
  }

  override fun a(reader: f_2, customScalarAdapters: p_2): JournalUpdateQuery {
    error("Input type used in output position")
  }
}
