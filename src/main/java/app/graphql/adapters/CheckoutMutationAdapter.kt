/*
 * Serializes the checkout mutation's variables: toJson writes the single basketId field as a
 * non-null string, and reading them back is not supported.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import org.lanralor.lending.network.queries.CheckoutMutation

object CheckoutMutationAdapter : Adapter<CheckoutMutation> {
    /**
     * Always throws IllegalStateException, so this adapter can only be used for writing.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CheckoutMutation {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CheckoutMutation) {
        writer.name("basketId")
        StringAdapter.toJson(writer, customScalarAdapters, value.basketId)
    }
}
