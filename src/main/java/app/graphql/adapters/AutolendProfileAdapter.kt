/*
 * Reads and writes UserBalancesQuery.AutolendProfile, which has five nullable fields: the two Date
 * values go through a_2 wrapped by d_2.b, the two Booleans go through d_2.l, and the Int goes
 * through d_2.k. Reading fills local variables inside a loop keyed by RESPONSE_NAMES and builds
 * the profile after the loop ends. Writing passes all five keys to writer.l in list order, each
 * followed by its value.
 */
package app.graphql.adapters

import g5.a_2
import h5.b_2
import h5.d_2
import h5.p_2
import l5.f_2
import l5.g_2
import org.lanralor.lending.network.queries.UserBalancesQuery
import java.util.Date

object AutolendProfileAdapter : b_2<UserBalancesQuery.AutolendProfile> {
  /**
   * The index that reader.D0 returns for this list picks the branch below, so 0 fills
   * cIdleStartTime and 4 fills lendAfterDaysIdle. Reordering this list without also changing the
   * when moves values into the wrong fields.
   */
  private val RESPONSE_NAMES = listOf(
    "cIdleStartTime",
    "idleCreditOptIn",
    "isEnabled",
    "lastManualLoanTime",
    "lendAfterDaysIdle"
  )

  override fun a(reader: f_2, customScalarAdapters: p_2): UserBalancesQuery.AutolendProfile {
    var cIdleStartTime:  Date? = null
    var idleCreditOptIn:  Boolean? = null
    var isEnabled:  Boolean? = null
    var lastManualLoanTime:  Date? = null
    var lendAfterDaysIdle:  Int? = null

    while (true) {
      when (reader.D0(RESPONSE_NAMES)) {
        0 -> cIdleStartTime = d_2.b(a_2).a(reader, customScalarAdapters)
        1 -> idleCreditOptIn = d_2.l.a(reader, customScalarAdapters)
        2 -> isEnabled = d_2.l.a(reader, customScalarAdapters)
        3 -> lastManualLoanTime = d_2.b(a_2).a(reader, customScalarAdapters)
        4 -> lendAfterDaysIdle = d_2.k.a(reader, customScalarAdapters)
        else -> break
      }
    }
    return UserBalancesQuery.AutolendProfile(
      cIdleStartTime = cIdleStartTime,
      idleCreditOptIn = idleCreditOptIn,
      isEnabled = isEnabled,
      lastManualLoanTime = lastManualLoanTime,
      lendAfterDaysIdle = lendAfterDaysIdle
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: UserBalancesQuery.AutolendProfile) {
    writer.l("cIdleStartTime")
    d_2.b(a_2).b(writer, customScalarAdapters, value.cIdleStartTime)
    writer.l("idleCreditOptIn")
    d_2.l.b(writer, customScalarAdapters, value.idleCreditOptIn)
    writer.l("isEnabled")
    d_2.l.b(writer, customScalarAdapters, value.isEnabled)
    writer.l("lastManualLoanTime")
    d_2.b(a_2).b(writer, customScalarAdapters, value.lastManualLoanTime)
    writer.l("lendAfterDaysIdle")
    d_2.k.b(writer, customScalarAdapters, value.lendAfterDaysIdle)
  }
}
