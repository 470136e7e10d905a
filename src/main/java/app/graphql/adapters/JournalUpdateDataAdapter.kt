/*
 * Reads and writes the top-level Data of JournalUpdateQuery, whose only field my is handled by
 * JournalUpdateMyAdapter.
 */
package app.graphql.adapters

import org.lanralor.lending.network.queries.JournalUpdateQuery

object JournalUpdateDataAdapter : h5.b_2<JournalUpdateQuery.Data> {
    private val RESPONSE_NAMES = listOf("my")
    override fun a(reader: l5.f_2, customScalarAdapters: h5.p_2): JournalUpdateQuery.Data {
        var my: JournalUpdateQuery.My? = null
        // The loop runs only while the reader reports index 0. Any other index stops it, so a
        // missing my yields Data(null) rather than an error.
        while (reader.D0(RESPONSE_NAMES) == 0) {
            my = h5.d_2.b(h5.d_2.d(JournalUpdateMyAdapter, false)).a(
                reader,
                customScalarAdapters
            )
        }
        return JournalUpdateQuery.Data(my)
    }

    override fun b(writer: l5.g_2, customScalarAdapters: h5.p_2, value: JournalUpdateQuery.Data) {
        writer.l("my")
        h5.d_2.b(h5.d_2.d(JournalUpdateMyAdapter, false)).b(writer, customScalarAdapters, value.my)
    }
}
