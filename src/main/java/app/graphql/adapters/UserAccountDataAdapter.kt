/*
 * Reads and writes the top-level Data of UserAccountQuery, whose only field my is handled by
 * UserAccountMyAdapter.
 */
package app.graphql.adapters

import org.lanralor.lending.network.queries.UserAccountQuery

object UserAccountDataAdapter : h5.b_2<UserAccountQuery.Data> {
    private val RESPONSE_NAMES = listOf("my")
    override fun a(reader: l5.f_2, customScalarAdapters: h5.p_2): UserAccountQuery.Data {
        var my: UserAccountQuery.My? = null
        // The loop continues only while index 0 is reported. An absent my leaves the value null,
        // and Data is still returned.
        while (reader.D0(RESPONSE_NAMES) == 0) {
            my = h5.d_2.b(h5.d_2.d(UserAccountMyAdapter, false)).a(
                reader,
                customScalarAdapters
            )
        }
        return UserAccountQuery.Data(my)
    }

    override fun b(writer: l5.g_2, customScalarAdapters: h5.p_2, value: UserAccountQuery.Data) {
        writer.l("my")
        h5.d_2.b(h5.d_2.d(UserAccountMyAdapter, false)).b(writer, customScalarAdapters, value.my)
    }
}
