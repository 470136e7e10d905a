/*
 * Handles UserStatsQuery.Countries, a required list of values in which each element is converted
 * by UserStatsValueAdapter for both reading and writing.
 */
package app.graphql.adapters

import h5.b_2
import h5.d_2
import h5.p_2
import l5.f_2
import l5.g_2
import org.lanralor.lending.network.queries.UserStatsQuery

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
internal object UserStatsCountriesAdapter : b_2<UserStatsQuery.Countries> {

  private val RESPONSE_NAMES: List<String> = listOf("values")

  override fun a(reader: f_2, customScalarAdapters: p_2): UserStatsQuery.Countries {
    var values: List<UserStatsQuery.Value>? = null

    while (true) {
      when (reader.D0(RESPONSE_NAMES)) {
        0 -> values = d_2.a(d_2.d(UserStatsValueAdapter, false, 1, null)).a(reader, customScalarAdapters)
        else -> break
      }
    }

    // values!! throws NullPointerException when the field never appeared, but an empty list is
    // accepted and stored as is.
    return UserStatsQuery.Countries(
      values = values!!
    )
  }

  /**
   * The write uses the same list wrapper as a(), so changes to the element adapter must be made in
   * both places.
   */
  override fun b(writer: g_2, customScalarAdapters: p_2, value: UserStatsQuery.Countries) {
    writer.l("values")
    d_2.a(d_2.d(UserStatsValueAdapter, false, 1, null)).b(writer, customScalarAdapters, value.values)
  }
}
