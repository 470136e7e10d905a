/*
 * Serializes the variables of BraintreeClientTokenQuery into JSON; it only writes, so reading one
 * back fails at once. Its single variable, useCustomerId, is an Optional, and the key is written
 * only when a value was supplied.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import org.lanralor.lending.network.queries.BraintreeClientTokenQuery

object BraintreeClientTokenQueryAdapter : Adapter<BraintreeClientTokenQuery> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): BraintreeClientTokenQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: BraintreeClientTokenQuery
    ) {
        // Absent leaves the key out entirely, while Present(null) writes "useCustomerId": null, so
        // the server can tell an unset variable from an explicit null; present() unwraps the
        // Optional before the nullable Boolean is written.
        if (value.useCustomerId is Optional.Present) {
            writer.name("useCustomerId")
            NullableBooleanAdapter.present()
                .toJson(writer, customScalarAdapters, value.useCustomerId)
        }
    }
}
