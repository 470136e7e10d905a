/*
 * Reads and writes LoanDetailsFragment.PartnerUserProperties, the userProperties field that
 * LoanAdapter4 handles. The single nullable lentTo comes through d_2.l, and a missing key yields
 * null.
 */
package app.loan

import h5.b_2
import h5.d_2
import h5.p_2
import l5.f_2
import l5.g_2

object LentToFlagV3Adapter : b_2<LoanDetailsFragment.PartnerUserProperties> {
  private val FIELD_NAMES = listOf(
      "lentTo"
  )

  override fun a(reader: f_2, customScalarAdapters: p_2):
      LoanDetailsFragment.PartnerUserProperties {
    var lentTo: Boolean? = null
    loop@while (true) {
      when (reader.D0(FIELD_NAMES)) {
        // Every 0 from D0 overwrites lentTo. Any other index ends the loop.
        0 -> lentTo = d_2.l.a(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    return LoanDetailsFragment.PartnerUserProperties(
    	lentTo
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value:
      LoanDetailsFragment.PartnerUserProperties) {
    writer.l("lentTo")
    d_2.l.b(writer, customScalarAdapters, value.lentTo)
  }
}
