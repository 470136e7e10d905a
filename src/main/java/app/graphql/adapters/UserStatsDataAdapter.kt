/*
 * Reads and writes the top-level Data of UserStatsQuery, delegating its single field my to
 * UserStatsMyAdapter.
 */
package app.graphql.adapters

import org.lanralor.lending.network.queries.UserStatsQuery

object UserStatsDataAdapter : h5.b_2<UserStatsQuery.Data> {
    private val RESPONSE_NAMES = listOf("my")
    override fun a(reader: l5.f_2, customScalarAdapters: h5.p_2): UserStatsQuery.Data {
        var my: UserStatsQuery.My? = null
        // This matches UserAccountDataAdapter: if my is never reported, the loop exits at once and
        // Data(null) is returned.
        while (reader.D0(RESPONSE_NAMES) == 0) {
            my = h5.d_2.b(h5.d_2.d(UserStatsMyAdapter, false)).a(
                reader,
                customScalarAdapters
            )
        }
        return UserStatsQuery.Data(my)
    }

    override fun b(writer: l5.g_2, customScalarAdapters: h5.p_2, value: UserStatsQuery.Data) {
        writer.l("my")
        h5.d_2.b(h5.d_2.d(UserStatsMyAdapter, false)).b(writer, customScalarAdapters, value.my)
    }
}
