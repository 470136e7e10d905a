/*
 * Converts the RelatedLoansByTopic object of RelatedLoansQuery, whose only field is values, a
 * nullable list of nullable Value entries. Each entry is handled by RelatedLoansValueAdapter.
 */
package app.graphql.adapters

import org.lanralor.lending.network.queries.RelatedLoansQuery

object RelatedLoansByTopicAdapter : h5.b_2<RelatedLoansQuery.RelatedLoansByTopic> {
    private val RESPONSE_NAMES = listOf("values")
    override fun a(reader: l5.f_2, customScalarAdapters: h5.p_2): RelatedLoansQuery.RelatedLoansByTopic {
        var values: List<RelatedLoansQuery.Value?>? = null
        // If values is missing, the loop ends on the first check and the result carries null.
        while (reader.D0(RESPONSE_NAMES) == 0) {
            // The wrappers around RelatedLoansValueAdapter are nested identically in a() and b(),
            // and they must stay that way to match the List<Value?>? type.
            values =
                h5.d_2.b(h5.d_2.a(h5.d_2.b(h5.d_2.c(RelatedLoansValueAdapter, true)))).a(
                    reader,
                    customScalarAdapters
                )
        }
        return RelatedLoansQuery.RelatedLoansByTopic(values)
    }

    override fun b(writer: l5.g_2, customScalarAdapters: h5.p_2, value: RelatedLoansQuery.RelatedLoansByTopic) {
        writer.l("values")
        h5.d_2.b(h5.d_2.a(h5.d_2.b(h5.d_2.c(RelatedLoansValueAdapter, true)))).b(
            writer,
            customScalarAdapters,
            value.values
        )
    }
}
