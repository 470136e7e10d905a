/*
 * Maps UserBalancesQuery.My, three nested parts each delegated to its own adapter
 * (AutolendProfileAdapter, UserAccountAdapter and UserBalancesUserStatsAdapter), each wrapped in
 * d_2.b(d_2.d(..., false, 1, null)). a routes each D0 result to the matching adapter, and b writes
 * the three names back in list order.
 */
package app.graphql.adapters

import h5.b_2
import h5.d_2
import h5.p_2
import l5.f_2
import l5.g_2
import org.lanralor.lending.network.queries.UserBalancesQuery

object UserBalancesMyAdapter : b_2<UserBalancesQuery.My>
{
  /**
   * Positions 0, 1 and 2 select the adapters in a. Reordering this list without the branches
   * would, for example, send userAccount data to AutolendProfileAdapter.
   */
  private val RESPONSE_NAMES = listOf("autolendProfile", "userAccount", "userStats")

  override fun a(reader: f_2, customScalarAdapters: p_2): UserBalancesQuery.My
  {
    var autolendProfile: UserBalancesQuery.AutolendProfile? = null
    var userAccount: UserBalancesQuery.UserAccount? = null
    var userStats: UserBalancesQuery.UserStats? = null

    loop@ while (true)
    {
      when (reader.D0(RESPONSE_NAMES))
      {
        0 -> autolendProfile = d_2.b(d_2.d(AutolendProfileAdapter, false, 1, null)).a(reader, customScalarAdapters)
        1 -> userAccount = d_2.b(d_2.d(UserAccountAdapter, false, 1, null)).a(reader, customScalarAdapters)
        2 -> userStats = d_2.b(d_2.d(UserBalancesUserStatsAdapter, false, 1, null)).a(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // Each part is optional: any of the three left unmatched stays null in the built My.
    return UserBalancesQuery.My(autolendProfile = autolendProfile, userAccount = userAccount, userStats = userStats)
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: UserBalancesQuery.My)
  {
    writer.l("autolendProfile")
    d_2.b(d_2.d(AutolendProfileAdapter, false, 1, null)).b(writer, customScalarAdapters, value.autolendProfile)

    writer.l("userAccount")
    d_2.b(d_2.d(UserAccountAdapter, false, 1, null)).b(writer, customScalarAdapters, value.userAccount)

    writer.l("userStats")
    d_2.b(d_2.d(UserBalancesUserStatsAdapter, false, 1, null)).b(writer, customScalarAdapters, value.userStats)
  }
}
