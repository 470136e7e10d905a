/*
 * Converts the validation result returned by the validate-items-and-credits mutation: a nullable
 * success flag plus nullable error and value strings. Every field is optional, so an empty object
 * parses to a result with all three null. toJson writes all three keys back even when they are
 * null.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import org.lanralor.lending.network.queries.ValidateItemsAndCreditsMutation

object ValidateItemsAndCreditAdapter: Adapter<ValidateItemsAndCreditsMutation.ValidateItemsAndCredit> {
    private val RESPONSE_NAMES: List<String> = listOf("success", "error", "value")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ValidateItemsAndCreditsMutation.ValidateItemsAndCredit {
        var success: Boolean? = null
        var error: String? = null
        // This local holds the response's value field; in toJson the name value refers instead to
        // the whole object, which is why the field is read there as value.value.
        var value: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> success = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> error = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // No check ties success to error or value, so a combination such as success = true with a
        // non-null error passes through unchanged.
        return ValidateItemsAndCreditsMutation.ValidateItemsAndCredit(
            success = success,
            error = error,
            value = value
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ValidateItemsAndCreditsMutation.ValidateItemsAndCredit,
    ) {
        writer.name("success")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.success)
        writer.name("error")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.error)
        writer.name("value")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
}
