/*
 * Writes the variables of UpdateDorveNorCategoryMutation as a single category key, encoded by
 * StringEnumAdapter5. a() always throws IllegalStateException, so reading this type through the
 * adapter is never possible.
 */
package app.graphql.adapters

import app.adapter.StringEnumAdapter5
import org.lanralor.lending.network.queries.UpdateDorveNorCategoryMutation

object UpdateDorveNorCategoryMutationAdapter : h5.b_2<UpdateDorveNorCategoryMutation> {
    override fun a(reader: l5.f_2, customScalarAdapters: h5.p_2): UpdateDorveNorCategoryMutation {
        throw IllegalStateException("Input type used in output position")
    }

    override fun b(writer: l5.g_2, customScalarAdapters: h5.p_2, value: UpdateDorveNorCategoryMutation) {
        writer.l("category")
        StringEnumAdapter5.b(writer, customScalarAdapters, value.category)
    }
}
