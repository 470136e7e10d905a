/*
 * Describes a GraphQL mutation that sets the donation price and tip flag in the basket named by
 * basketId. serializeVariables passes this instance to UpdateDonationMutationAdapter, which writes
 * the three constructor fields as variables. adapter() wraps UpdateDonationDataAdapter to read the
 * reply into Data, Shop and UpdateDonation.
 */
package org.lanralor.lending.network.queries

import app.graphql.adapters.UpdateDonationDataAdapter
import app.graphql.adapters.UpdateDonationMutationAdapter
import h5.Adapter
import h5.Adapters
import h5.CustomScalarAdapters
import h5.Mutation
import h5.Operation
import l5.JsonWriter

data class UpdateDonationMutation(
    val basketId: String,
    val price: String,
    val isTip: Boolean,
) : Mutation<UpdateDonationMutation.Data> {
    override fun adapter(): Adapter<UpdateDonationMutation.Data> {
        return Adapters.obj(UpdateDonationDataAdapter, false)
    }

    data class Data(
        val shop: Shop?,
    ) : Operation.Data

    data class Shop(
        val updateDonation: UpdateDonation?,
    )

    data class UpdateDonation(
        val id: Int,
        val basketItemType: String?,
        val price: String?,
        val isTip: Boolean?,
    )

    override fun id(): String = "8b864490a78aa8ab869eaf1127e341ddaeeb55c81a7e4754e7e8d62727df08aa"

    override fun document(): String =
        OPERATION_DOCUMENT

    override fun name(): String = "UpdateDonation"

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        UpdateDonationMutationAdapter.toJson(writer, customScalarAdapters, this)
    }

    companion object {
        val OPERATION_DOCUMENT: String =
            "mutation UpdateDonation" +
                "(\$basketId: String!, \$price: Money!, \$isTip: Boolean!)" +
                " { shop(basketId: \$basketId) { updateDonation(donation:" +
                " { price: \$price isTip: \$isTip } ) { id basketItemType price isTip } } }"
    }
}
