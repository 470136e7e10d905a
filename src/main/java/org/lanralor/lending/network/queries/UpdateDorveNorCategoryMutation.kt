/*
 * Describes a GraphQL mutation that sets the current user's DorveNor category through the my
 * field. serializeVariables passes this instance to UpdateDorveNorCategoryMutationAdapter, which
 * writes category as the single variable. adapter() wraps UpdateDorveNorCategoryDataAdapter to
 * read the reply into Data and My.
 */
package org.lanralor.lending.network.queries

import api.schema.Category
import app.graphql.adapters.UpdateDorveNorCategoryDataAdapter
import app.graphql.adapters.UpdateDorveNorCategoryMutationAdapter
import h5.Adapter
import h5.Adapters
import h5.CustomScalarAdapters
import h5.Mutation
import h5.Operation
import l5.JsonWriter

/**
 * category is written as the DorveNorCategoryEnum! variable, so every Category value must name
 * a constant the schema accepts.
 */
data class UpdateDorveNorCategoryMutation(
    val category: Category,
) : Mutation<UpdateDorveNorCategoryMutation.Data> {
    override fun adapter(): Adapter<UpdateDorveNorCategoryMutation.Data> {
        return Adapters.obj(UpdateDorveNorCategoryDataAdapter, false)
    }

    data class Data(
        val my: My?,
    ) : Operation.Data

    data class My(
        val updateDorveNorCategory: Boolean?,
    )

    override fun id(): String = "8553c4f44124c33bb90fdc75a5508c9a6e5f3fb1203d8aee225ea5c8e21e939b"

    override fun document(): String =
        OPERATION_DOCUMENT

    override fun name(): String = "UpdateDorveNorCategory"

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        UpdateDorveNorCategoryMutationAdapter.toJson(writer, customScalarAdapters, this)
    }

    companion object {
        /**
         * The variable name and enum type here must match what the variables adapter writes and
         * what the schema defines.
         */
        val OPERATION_DOCUMENT: String =
            "mutation UpdateDorveNorCategory(\$category: DorveNorCategoryEnum!)" +
                " { my { updateDorveNorCategory(category: \$category) } }"
    }
}
