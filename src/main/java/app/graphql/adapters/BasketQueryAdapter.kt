/*
 * Writes BasketQuery variables as a single basketId key. a() always throws IllegalStateException,
 * so this adapter can only be used for writing and never for reading a response.
 */
package app.graphql.adapters

import org.lanralor.lending.network.queries.BasketQuery

object BasketQueryAdapter : h5.b_2<BasketQuery> {
    override fun a(reader: l5.f_2, customScalarAdapters: h5.p_2): BasketQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun b(writer: l5.g_2, customScalarAdapters: h5.p_2, value: BasketQuery) {
        writer.l("basketId")
        h5.d_2.a.b(writer, customScalarAdapters, value.basketId)
    }
}
