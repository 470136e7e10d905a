/*
 * Describes a GraphQL mutation for Apollo that sends the shop(basketId).validatePreCheckout
 * selection, with basketId as its only variable, and reads back a list of success, error and value
 * entries. Apollo writes the variable through serializeVariables and sends the text from
 * document() under the name and id given here. It then parses the response with adapter() into
 * Data, then Shop, then ValidatePreCheckout.
 */
package org.lanralor.lending.network.queries

import app.graphql.adapters.ValidatePreCheckoutDataAdapter
import app.graphql.adapters.ValidatePreCheckoutMutationAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

data class ValidatePreCheckoutMutation(val basketId: String) : Mutation<ValidatePreCheckoutMutation.Data> {

    data class Data(val shop: Shop?) : Operation.Data

    /**
     * Both the list and its entries are nullable, so callers must handle a missing list and null
     * items.
     */
    data class Shop(val validatePreCheckout: List<ValidatePreCheckout?>?)

    data class ValidatePreCheckout(
        val success: Boolean?,
        val error: String?,
        val value: String?
    )

    override fun adapter(): Adapter<Data> {
        return ValidatePreCheckoutDataAdapter.obj()
    }

    override fun document(): String {
        return OPERATION_DOCUMENT
    }

    override fun id(): String {
        return "4a91f7e414cb1a484c9a96e4b969ea17f54248f763e281f80c35fcaf50aa92e9"
    }

    override fun name(): String {
        return "ValidatePreCheckout"
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        ValidatePreCheckoutMutationAdapter.toJson(writer, customScalarAdapters, this)
    }

    companion object {
        /**
         * ${'$'} yields a literal dollar sign, so basketId stays a GraphQL variable instead of a
         * Kotlin template.
         */
        val OPERATION_DOCUMENT: String
            get() =
"mutation ValidatePreCheckout(${'$'}basketId: String!) {" +
    " shop(basketId: ${'$'}basketId) {" +
    " validatePreCheckout {" +
    " success" +
    " error" +
    " value" +
    " }" +
    " }" +
    " }"
    }
}
