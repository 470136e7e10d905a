/*
 * Writes the single basketId variable of ValidatePreCheckoutMutation. Reading the type from JSON
 * is refused.
 */
package app.graphql.adapters

import h5.Adapter
import h5.Adapters
import h5.CustomScalarAdapters
import l5.JsonReader
import l5.JsonWriter
import org.lanralor.lending.network.queries.ValidatePreCheckoutMutation

object ValidatePreCheckoutMutationAdapter : Adapter<ValidatePreCheckoutMutation> {
    override fun toJson(writer:JsonWriter, customScalarAdapters:CustomScalarAdapters,
            value:ValidatePreCheckoutMutation) {
        writer.name("basketId")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.basketId)
    }

    /**
     * Decoding always throws IllegalStateException, because this type is only ever sent as input.
     */
    override fun fromJson(reader:JsonReader, customScalarAdapters:CustomScalarAdapters) : ValidatePreCheckoutMutation {
        throw IllegalStateException("Input type used in output position")
    }
}
