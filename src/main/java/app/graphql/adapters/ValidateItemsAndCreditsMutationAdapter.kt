/*
 * Writes the variables of the items-and-credits validation mutation as one non-null string field,
 * basketId.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import org.lanralor.lending.network.queries.ValidateItemsAndCreditsMutation

object ValidateItemsAndCreditsMutationAdapter : Adapter<ValidateItemsAndCreditsMutation> {
    /**
     * Reading is rejected with IllegalStateException whatever the input, so this adapter can be
     * used only through toJson.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ValidateItemsAndCreditsMutation {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ValidateItemsAndCreditsMutation) {
        writer.name("basketId")
        StringAdapter.toJson(writer, customScalarAdapters, value.basketId)
    }
}
