/*
 * Writes the variables of the donation update mutation: "basketId", "price" and "isTip". All three
 * are required and always written in that order. fromJson throws because variables are only sent,
 * never read back.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import api.schema.MoneyScalar
import org.lanralor.lending.network.queries.UpdateDonationMutation

object UpdateDonationMutationAdapter : Adapter<UpdateDonationMutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateDonationMutation {
        throw IllegalStateException("Input type used in output position")
    }

    override
    fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateDonationMutation) {
        writer.name("basketId")
        StringAdapter.toJson(writer, customScalarAdapters, value.basketId)

        writer.name("price")
        // price goes through the money scalar adapter found in customScalarAdapters by
        // MoneyScalar.moneyType, the same one UpdateDonationAdapter uses when reading the result's
        // price.
        customScalarAdapters.responseAdapterFor<String>(MoneyScalar.moneyType).toJson(writer, customScalarAdapters, value.price)

        writer.name("isTip")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isTip)
    }
}
