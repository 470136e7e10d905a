/*
 * Reads and writes UserRepaymentsByYearQuery.My, handing its one userAccount object to
 * UserAccountAdapter2 in both directions.
 */
package app.graphql.adapters

import h5.b_2
import h5.d_2
import h5.p_2
import l5.f_2
import l5.g_2
import org.lanralor.lending.network.queries.UserRepaymentsByYearQuery

object UserAccountResultAdapter : b_2<UserRepaymentsByYearQuery.My> {
  override fun a(reader: f_2, customScalarAdapters: p_2): UserRepaymentsByYearQuery.My {
    var userAccount: UserRepaymentsByYearQuery.UserAccount? = null
    while (true) {
      when (reader.D0(RESPONSE_NAMES)) {
        // The same wrapping is used on read and write, which keeps the two directions consistent;
        // a missing userAccount leaves null.
        0 -> userAccount = d_2.b(d_2.d(UserAccountAdapter2, false, 1, null)).a(reader, customScalarAdapters)
        else -> break
      }
    }

    return UserRepaymentsByYearQuery.My(
      userAccount = userAccount
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: UserRepaymentsByYearQuery.My) {
    writer.l("userAccount")
    d_2.b(d_2.d(UserAccountAdapter2, false, 1, null)).b(writer, customScalarAdapters, value.userAccount)
  }

  private val RESPONSE_NAMES = listOf("userAccount")
}
