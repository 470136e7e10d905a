/*
 * Reads and writes LoanDetailsFragment.LoanUserProperties by the same steps as LentToFlagAdapter.
 * lentTo goes through d_2.l, and because nothing is forced with !!, a missing key leaves lentTo
 * null.
 */
package app.loan

import h5.b_2
import h5.d_2
import h5.p_2
import l5.f_2
import l5.g_2

object LentToFlagV2Adapter : b_2<LoanDetailsFragment.LoanUserProperties> {
  private val FIELD_NAMES = listOf(
      "lentTo"
  )

  override fun a(reader: f_2, customScalarAdapters: p_2):
      LoanDetailsFragment.LoanUserProperties {
    var lentTo: Boolean? = null
    loop@while (true) {
      when (reader.D0(FIELD_NAMES)) {
        // Repeated index 0 results overwrite lentTo, so the last one read is used.
        0 -> lentTo = d_2.l.a(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    return LoanDetailsFragment.LoanUserProperties(
    	lentTo
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value:
      LoanDetailsFragment.LoanUserProperties) {
    writer.l("lentTo")
    d_2.l.b(writer, customScalarAdapters, value.lentTo)
  }
}
