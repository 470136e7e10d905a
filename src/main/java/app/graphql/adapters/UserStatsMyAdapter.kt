/*
 * Reads and writes UserStatsQuery.My, which holds four nullable nested objects. Each object goes
 * to its own adapter wrapped by d_2.c and d_2.b: UserStatsLenderAdapter, UserStatsAdapter,
 * LendingStatsAdapter and UserStatsLoansAdapter. The read loop fills whichever fields the reader
 * yields and leaves the rest null. The write passes all four keys to writer.l in RESPONSE_NAMES
 * order.
 */
package app.graphql.adapters

import h5.b_2
import h5.d_2
import h5.p_2
import l5.f_2
import l5.g_2
import org.lanralor.lending.network.queries.UserStatsQuery

object UserStatsMyAdapter : b_2<UserStatsQuery.My> {
  private val RESPONSE_NAMES = listOf(
    "lender",
    "userStats",
    "lendingStats",
    "loans"
  )

  override fun a(reader: f_2, customScalarAdapters: p_2): UserStatsQuery.My {
    var lender: UserStatsQuery.Lender? = null
    var userStats: UserStatsQuery.UserStats? = null
    var lendingStats: UserStatsQuery.LendingStats? = null
    var loans: UserStatsQuery.Loans? = null

    while (true) {
      // Indices follow RESPONSE_NAMES, so 2 is lendingStats and 3 is loans. A result outside 0 to
      // 3 ends the loop.
      when (reader.D0(RESPONSE_NAMES)) {
        0 -> lender = d_2.b(d_2.c(UserStatsLenderAdapter)).a(reader, customScalarAdapters)
        1 -> userStats = d_2.b(d_2.c(UserStatsAdapter)).a(reader, customScalarAdapters)
        2 -> lendingStats = d_2.b(d_2.c(LendingStatsAdapter)).a(reader, customScalarAdapters)
        3 -> loans = d_2.b(d_2.c(UserStatsLoansAdapter)).a(reader, customScalarAdapters)
        else -> break
      }
    }
    return UserStatsQuery.My(
      lender = lender,
      userStats = userStats,
      lendingStats = lendingStats,
      loans = loans
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: UserStatsQuery.My) {
    writer.l("lender")
    d_2.b(d_2.c(UserStatsLenderAdapter)).b(writer, customScalarAdapters, value.lender)
    writer.l("userStats")
    d_2.b(d_2.c(UserStatsAdapter)).b(writer, customScalarAdapters, value.userStats)
    writer.l("lendingStats")
    d_2.b(d_2.c(LendingStatsAdapter)).b(writer, customScalarAdapters, value.lendingStats)
    writer.l("loans")
    d_2.b(d_2.c(UserStatsLoansAdapter)).b(writer, customScalarAdapters, value.loans)
  }
}
