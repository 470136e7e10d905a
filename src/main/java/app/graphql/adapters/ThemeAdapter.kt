/*
 * Reads and writes FundraisingLoansQuery.Theme: a String key plus a Long value taken through the
 * adapter registered for LongScalar.longType. Both fields are required.
 */
package app.graphql.adapters

import api.schema.LongScalar
import h5.b_2
import h5.d_2
import h5.p_2
import l5.f_2
import l5.g_2
import org.lanralor.lending.network.queries.FundraisingLoansQuery

object ThemeAdapter : b_2<FundraisingLoansQuery.Theme> {
  override fun a(reader: f_2, customScalarAdapters: p_2): FundraisingLoansQuery.Theme {
    var key: String? = null
    var value: Long? = null
    while (true) {
      when (reader.D0(RESPONSE_NAMES)) {
        0 -> key = d_2.a.a(reader, customScalarAdapters)
        1 -> value = customScalarAdapters.e<Long>(LongScalar.longType).a(reader, customScalarAdapters)
        else -> break
      }
    }

    // If either field is missing, its !! throws NullPointerException, so a Theme is built only
    // when both were read.
    return FundraisingLoansQuery.Theme(
      key = key!!,
      value = value!!
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: FundraisingLoansQuery.Theme) {
    writer.l("key")
    d_2.a.b(writer, customScalarAdapters, value.key)
    writer.l("value")
    // Here value is the Theme parameter, and value.value is its Long field.
    customScalarAdapters.e<Long>(LongScalar.longType).b(writer, customScalarAdapters, value.value)
  }

  private val RESPONSE_NAMES = listOf("key", "value")
}
