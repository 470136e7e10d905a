/*
 * Defines a GraphQL mutation that sends one basket id and reads back a list of validation results
 * under shop. The adapter from adapter() parses the reply into Data, and serializeVariables writes
 * basketId through a separate adapter.
 */
package org.lanralor.lending.network.queries

import app.graphql.adapters.ValidateItemsAndCreditsMutationAdapter
import app.graphql.adapters.ValidateItemsDataAdapter
import h5.b0_2
import h5.b_2
import h5.d
import h5.e0_2
import h5.p_2
import l5.g_2

/**
 * Mutation to perform the validation
 */
data class ValidateItemsAndCreditsMutation(
    val basketId: String
) : b0_2<ValidateItemsAndCreditsMutation.Data> {

    override fun adapter(): b_2<Data> = ValidateItemsDataAdapter.d()

    override fun document(): String = OPERATION_DOCUMENT

    override fun id(): String = "eeefb1a326fb43fa89120d11e86fae7c604a432534999beed10e990bcaf948b8"

    override fun name(): String = "ValidateItemsAndCredits"

    override fun serializeVariables(
        writer: g_2,
        customScalarAdapters: p_2
    ) {
        // basketId is the only variable the document declares, and it is non-null (String!),
        // matching the non-null Kotlin property.
        ValidateItemsAndCreditsMutationAdapter.b(writer, customScalarAdapters, this)
    }

    data class Data(
        val shop: Shop?,
    ) : e0_2.a_2

    data class Shop(
        val validateItemsAndCredits: List<ValidateItemsAndCredit?>?
    )

    /**
     * Every field is nullable, so any of them may be absent in a given result.
     */
    data class ValidateItemsAndCredit(
        val success: Boolean?,
        val error: String?,
        val value: String?
    )

    companion object {
        val OPERATION_DOCUMENT: String
            get() = "mutation ValidateItemsAndCredits(\$basketId: String!) { shop(basketId: \$basketId) { validateItemsAndCredits { success error value } } }"
    }
}
