/*
 * Maps LoanSearchStatus to and from its raw string. LoanFilterInputAdapter uses b for the status
 * filter, and a throws NullPointerException when reader.u() returns null.
 */
package app.adapter

import h5.b_2
import h5.p_2
import l5.f_2
import l5.g_2
import api.schema.LoanSearchStatus

object StringEnumAdapter3 : b_2<LoanSearchStatus> {
  override fun a(reader: f_2, customScalarAdapters: p_2):
      LoanSearchStatus = LoanSearchStatus.fromRawValue(reader.u()!!)

  override fun b(writer: g_2, customScalarAdapters: p_2, `value`:
      LoanSearchStatus) {
    writer.I(value.rawValue)
  }
}
