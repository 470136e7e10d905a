/*
 * Reads and writes the top-level data of the subscriptions query: a single required
 * "mySubscriptions" object that MySubscriptionsAdapter handles inside obj() braces.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import org.lanralor.lending.network.queries.MySubscriptionsQuery

internal object MySubscriptionsDataAdapter : Adapter<MySubscriptionsQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("mySubscriptions")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MySubscriptionsQuery.Data {
        var _mySubscriptions: MySubscriptionsQuery.MySubscriptions? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // No nullable() wrapper is used here because the field is required, unlike the
                // optional objects in the other data adapters.
                0 -> _mySubscriptions = MySubscriptionsAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // If the key never appears, the loop leaves the variable null and the !! throws
        // NullPointerException, which fails the whole parse.
        return MySubscriptionsQuery.Data(
                mySubscriptions = _mySubscriptions!!
        )
    }

    override
    fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MySubscriptionsQuery.Data) {
        writer.name("mySubscriptions")
        MySubscriptionsAdapter.obj().toJson(writer, customScalarAdapters, value.mySubscriptions)
    }
}
