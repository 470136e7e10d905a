/*
 * Reads and writes LoanSearchSortBy as its raw string. Method a feeds reader.u() to fromRawValue
 * and throws NullPointerException on a null read; b writes rawValue.
 */
package app.adapter

import h5.b_2
import h5.p_2
import l5.f_2
import l5.g_2
import api.schema.LoanSearchSortBy

object StringEnumAdapter2 : b_2<LoanSearchSortBy> {
  override fun a(reader: f_2, customScalarAdapters: p_2):
      LoanSearchSortBy = LoanSearchSortBy.fromRawValue(reader.u()!!)

  override fun b(writer: g_2, customScalarAdapters: p_2, `value`:
      LoanSearchSortBy) {
    writer.I(value.rawValue)
  }
}
