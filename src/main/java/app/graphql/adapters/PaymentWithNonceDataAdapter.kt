/*
 * Parses and writes the top-level Data of PaymentWithNonceMutation. Its single field shop is
 * delegated to PaymentNonceResultAdapter, wrapped by Adapters.b and Adapters.d the same way for
 * reading and writing.
 */
package app.graphql.adapters

import h5.Adapter
import h5.Adapters
import h5.CustomScalarAdapters
import l5.JsonReader
import l5.JsonWriter
import org.lanralor.lending.network.queries.PaymentWithNonceMutation

object PaymentWithNonceDataAdapter : Adapter<PaymentWithNonceMutation.Data> {
    private val RESPONSE_NAMES = listOf("shop")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaymentWithNonceMutation.Data {
        var shop: PaymentWithNonceMutation.Shop? = null
        while (true) {
            // Index 0 is the position of "shop" in RESPONSE_NAMES. Any other result returns Data
            // immediately, with shop null if the field never appeared.
            when (reader.D0(RESPONSE_NAMES)) {
                0 -> shop = Adapters.b(Adapters.d(PaymentNonceResultAdapter)).fromJson(reader, customScalarAdapters)
                else -> return PaymentWithNonceMutation.Data(shop)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaymentWithNonceMutation.Data) {
        writer.l("shop")
        Adapters.b(Adapters.d(PaymentNonceResultAdapter)).toJson(writer, customScalarAdapters, value.shop)
    }
}
