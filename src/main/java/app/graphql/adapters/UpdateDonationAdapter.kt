/*
 * Maps the "updateDonation" result of the donation update mutation between JSON and its data
 * class: a required integer "id" and optional "basketItemType", "price" and "isTip". fromJson
 * accepts the fields in any order and checks only id at the end. toJson writes all four keys in a
 * fixed order, using null for missing values.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import api.schema.MoneyScalar
import org.lanralor.lending.network.queries.UpdateDonationMutation

internal object UpdateDonationAdapter : Adapter<UpdateDonationMutation.UpdateDonation> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "basketItemType", "price", "isTip")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateDonationMutation.UpdateDonation {
        var _id: Int? = null
        var _basketItemType: String? = null
        var _price: String? = null
        var _isTip: Boolean? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> _basketItemType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // price uses the custom money scalar held as a String. Its adapter comes from
                // customScalarAdapters by MoneyScalar.moneyType and is wrapped with nullable(), so
                // a JSON null becomes a Kotlin null without reaching that adapter.
                2 -> _price = customScalarAdapters.responseAdapterFor<String>(MoneyScalar.moneyType).nullable().fromJson(reader, customScalarAdapters)
                3 -> _isTip = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A missing "id" makes the !! throw NullPointerException; the other three fields simply
        // stay null.
        return UpdateDonationMutation.UpdateDonation(
                id = _id!!,
                basketItemType = _basketItemType,
                price = _price,
                isTip = _isTip
        )
    }

    override
    fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateDonationMutation.UpdateDonation) {
        writer.name("id")
        IntAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("basketItemType")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.basketItemType)

        writer.name("price")
        // Uses the same lookup as reading, so both directions go through one registered money
        // adapter.
        customScalarAdapters.responseAdapterFor<String>(MoneyScalar.moneyType).nullable().toJson(writer, customScalarAdapters, value.price)

        writer.name("isTip")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isTip)
    }
}
