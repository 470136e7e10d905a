/*
 * Writes the variables of the payment-with-nonce mutation as JSON fields; reading is unsupported
 * and throws. "basketId", "amount" and "nonce" are always written, in that order. "deviceData" and
 * "savePaymentMethod" appear only when they are Optional.Present.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import api.schema.MoneyScalar
import org.lanralor.lending.network.queries.PaymentWithNonceMutation

object PaymentWithNonceMutationAdapter : Adapter<PaymentWithNonceMutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaymentWithNonceMutation {
        throw IllegalStateException("Input type used in output position")
    }

    override
    fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaymentWithNonceMutation) {
        writer.name("basketId")
        StringAdapter.toJson(writer, customScalarAdapters, value.basketId)

        writer.name("amount")
        // amount is a custom money scalar held as a String. Its adapter is looked up in
        // customScalarAdapters by MoneyScalar.moneyType, so how the value is written depends on
        // the adapter registered for that type.
        customScalarAdapters.responseAdapterFor<String>(MoneyScalar.moneyType).toJson(writer, customScalarAdapters, value.amount)

        writer.name("nonce")
        StringAdapter.toJson(writer, customScalarAdapters, value.nonce)

        if (value.deviceData is Optional.Present) {
            writer.name("deviceData")
            // Present(null) writes an explicit null, which differs from leaving the key out when
            // the value is Absent.
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.deviceData as Optional.Present)
        }

        if (value.savePaymentMethod is Optional.Present) {
            writer.name("savePaymentMethod")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.savePaymentMethod as Optional.Present)
        }
    }
}
