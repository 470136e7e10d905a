/*
 * Maps UserStatsQuery.Value1, a __typename plus a fragments part holding one loan fragment. a
 * reads __typename and calls E0, then the private UserStatsFragmentsAdapter calls E0 again before
 * LoanSummaryAdapter.a builds the fragment. b writes __typename and then the fragment through
 * LoanSummaryAdapter.
 */
package app.graphql.adapters

import app.loan.LoanSummaryAdapter
import h5.b_2
import h5.d_2
import h5.p_2
import l5.f_2
import l5.g_2
import org.lanralor.lending.network.queries.UserStatsQuery

object UserStatsValue1Adapter : b_2<UserStatsQuery.Value1>
{
  private val RESPONSE_NAMES = listOf("__typename")

  override fun a(reader: f_2, customScalarAdapters: p_2): UserStatsQuery.Value1
  {
    var __typename: String? = null
    // Reading continues only while D0 returns 0. The first other value ends it, and the last
    // __typename read wins.
    while (reader.D0(RESPONSE_NAMES) == 0)
    {
      __typename = d_2.a.a(reader, customScalarAdapters)
    }
    // Rewind so the fragments are read from the same object
    val fragments = reader.E0().let { UserStatsFragmentsAdapter.a(reader, customScalarAdapters) }

    // __typename!! throws NullPointerException if D0 never returned 0, so a missing __typename
    // aborts the read.
    return UserStatsQuery.Value1(__typename!!, fragments)
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: UserStatsQuery.Value1)
  {
    writer.l("__typename")
    d_2.a.b(writer, customScalarAdapters, value.__typename)

    UserStatsFragmentsAdapter.b(writer, customScalarAdapters, value.fragments)
  }

  private object UserStatsFragmentsAdapter : b_2<UserStatsQuery.Value1.Fragments>
  {
    override fun a(reader: f_2, customScalarAdapters: p_2): UserStatsQuery.Value1.Fragments
    {
      val loanFragment = reader.E0().let { LoanSummaryAdapter.a(reader, customScalarAdapters) }

      return UserStatsQuery.Value1.Fragments(loanFragment = loanFragment)
    }
    override fun b(writer: g_2, customScalarAdapters: p_2, value: UserStatsQuery.Value1.Fragments)
    {
      LoanSummaryAdapter.b(writer, customScalarAdapters, value.loanFragment)
    }
  }
}
