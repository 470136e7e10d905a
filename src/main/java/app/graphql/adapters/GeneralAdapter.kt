/*
 * Maps the single kivaStats field of DonationAppealQuery.General and hands its nested object to
 * KivaStatsAdapter2 for both reading and writing.
 */
package app.graphql.adapters

import h5.b_2
import h5.d_2
import h5.p_2
import l5.f_2
import l5.g_2
import org.lanralor.lending.network.queries.DonationAppealQuery

@Suppress(
    "Unused",
    "RemoveRedundantBackticks",
    "MemberVisibilityCanBePrivate",
    "PropertyName",
    "ClassName",
    "EnumEntryName",
    "RedundantVisibilityModifier",
    "RedundantUnitReturnType",
    "LocalVariableName",
    "RedundantSemicolon",
    "RedundantNullableReturnType",
)
internal object GeneralAdapter : b_2<DonationAppealQuery.General> {

  private val RESPONSE_NAMES: List<String> = listOf("kivaStats")

  override fun a(reader: f_2, customScalarAdapters: p_2): DonationAppealQuery.General {
    var kivaStats: DonationAppealQuery.KivaStats? = null

    // Index 0 is the only mapped position, and any other index breaks out of the loop. An absent
    // kivaStats therefore leaves the value null and raises no error.
    while (true) {
      when (reader.D0(RESPONSE_NAMES)) {
        0 -> kivaStats = d_2.b(d_2.d(KivaStatsAdapter2, false, 1, null)).a(reader, customScalarAdapters)
        else -> break
      }
    }

    return DonationAppealQuery.General(
      kivaStats = kivaStats
    )
  }

  /**
   * b() always writes the kivaStats name and passes the possibly null value through the same
   * wrapper expression used in a().
   */
  override fun b(writer: g_2, customScalarAdapters: p_2, value: DonationAppealQuery.General) {
    writer.l("kivaStats")
    d_2.b(d_2.d(KivaStatsAdapter2, false, 1, null)).b(writer, customScalarAdapters, value.kivaStats)
  }
}
