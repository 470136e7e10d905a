/*
 * Converts LoanDistributionModelEnum to and from its raw string. Method a passes the string read
 * by reader.u() to fromRawValue, and b writes rawValue.
 */
package app.adapter

import h5.b_2
import h5.p_2
import l5.f_2
import l5.g_2
import api.schema.LoanDistributionModelEnum

object StringEnumAdapter : b_2<LoanDistributionModelEnum> {
  /**
   * The !! turns a null read into a NullPointerException before fromRawValue runs.
   */
  override fun a(reader: f_2, customScalarAdapters: p_2):
      LoanDistributionModelEnum = LoanDistributionModelEnum.fromRawValue(reader.u()!!)

  override fun b(writer: g_2, customScalarAdapters: p_2, `value`:
      LoanDistributionModelEnum) {
    writer.I(value.rawValue)
  }
}
