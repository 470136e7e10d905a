/*
 * Reads Category through safeValueOf rather than fromRawValue, using a non-null string from
 * reader.u(), and writes rawValue.
 */
package app.adapter

import h5.b_2
import h5.p_2
import l5.f_2
import l5.g_2
import api.schema.Category

object StringEnumAdapter5 : b_2<Category> {
  override fun a(reader: f_2, customScalarAdapters: p_2): Category
      = Category.safeValueOf(reader.u()!!)

  override fun b(writer: g_2, customScalarAdapters: p_2, `value`:
      Category) {
    writer.I(value.rawValue)
  }
}
