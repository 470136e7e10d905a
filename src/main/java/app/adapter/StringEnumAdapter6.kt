/*
 * Follows the same pattern as StringEnumAdapter5 for SortType. Method a requires reader.u() to
 * return a non-null string for safeValueOf, and b writes rawValue.
 */
package app.adapter

import h5.b_2
import h5.p_2
import l5.f_2
import l5.g_2
import api.schema.SortType

object StringEnumAdapter6 : b_2<SortType> {
  override fun a(reader: f_2, customScalarAdapters: p_2): SortType {
      return SortType.safeValueOf(reader.u()!!)
    }

  override fun b(writer: g_2, customScalarAdapters: p_2, `value`:
      SortType) {
    writer.I(value.rawValue)
  }
}
