/*
 * Converts the validation result of ValidatePreCheckoutMutation: a nullable success flag and
 * nullable error and value strings. Every field is optional, so a partial or empty object still
 * yields a result with the missing fields set to null.
 */
package app.graphql.adapters

import h5.Adapter
import h5.Adapters
import h5.CustomScalarAdapters
import l5.JsonReader
import l5.JsonWriter
import org.lanralor.lending.network.queries.ValidatePreCheckoutMutation

object ValidatePreCheckoutObjectAdapter : Adapter<ValidatePreCheckoutMutation.ValidatePreCheckout> {
    override fun fromJson(reader:JsonReader, customScalarAdapters:CustomScalarAdapters)
            : ValidatePreCheckoutMutation.ValidatePreCheckout {
        var success:Boolean? = null
        var error:String? = null
        var value:String? = null
        while(true)  {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Each field uses a nullable adapter, so a JSON null is kept as null rather than
                // causing a failure.
                0 -> success = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> error = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> value = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // With no !!, for example {"success": false} alone gives success = false, error = null and
        // value = null.
        return ValidatePreCheckoutMutation.ValidatePreCheckout(success = success, error = error, value = value)
    }

    /**
     * The parameter named value holds the whole result, so value.value below is the result's value
     * field.
     */
    override fun toJson(writer:JsonWriter, customScalarAdapters:CustomScalarAdapters,
            value:ValidatePreCheckoutMutation.ValidatePreCheckout) {
        writer.name("success")
        Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.success)
        writer.name("error")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.error)
        writer.name("value")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }

    /**
     * The order success, error, value matches branches 0, 1 and 2.
     */
    private val RESPONSE_NAMES:List<String> = listOf("success", "error", "value")
}
