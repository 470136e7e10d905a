/*
 * Reads LoanStatus with fromRawValue on the string from reader.u(), which must not be null, and
 * writes it back as rawValue.
 */
package app.adapter

import h5.b_2
import h5.p_2
import l5.f_2
import l5.g_2
import api.schema.LoanStatus

object StringEnumAdapter4 : b_2<LoanStatus> {
  override fun a(reader: f_2, customScalarAdapters: p_2): LoanStatus
      = LoanStatus.fromRawValue(reader.u()!!)

  override fun b(writer: g_2, customScalarAdapters: p_2, `value`:
      LoanStatus) {
    writer.I(value.rawValue)
  }
}
