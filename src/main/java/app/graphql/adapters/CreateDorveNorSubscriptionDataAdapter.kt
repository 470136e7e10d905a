/*
 * Parses and writes the top-level Data of CreateDorveNorSubscriptionMutation. Its single field,
 * my, is handed to CreateDorveNorSubscriptionResultAdapter, wrapped the same way by Adapters.b and
 * Adapters.d for both reading and writing.
 */
package app.graphql.adapters

import h5.Adapter
import h5.Adapters
import h5.CustomScalarAdapters
import l5.JsonReader
import l5.JsonWriter
import org.lanralor.lending.network.queries.CreateDorveNorSubscriptionMutation

object CreateDorveNorSubscriptionDataAdapter : Adapter<CreateDorveNorSubscriptionMutation.Data> {
    private val RESPONSE_NAMES = listOf("my")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateDorveNorSubscriptionMutation.Data {
        var my: CreateDorveNorSubscriptionMutation.My? = null
        while (true) {
            // Index 0 is the position of "my" in RESPONSE_NAMES. Any other result ends parsing and
            // returns Data, with my null if the field was absent.
            when (reader.D0(RESPONSE_NAMES)) {
                0 -> my = Adapters.b(Adapters.d(CreateDorveNorSubscriptionResultAdapter)).fromJson(reader, customScalarAdapters)
                else -> return CreateDorveNorSubscriptionMutation.Data(my)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateDorveNorSubscriptionMutation.Data) {
        writer.l("my")
        Adapters.b(Adapters.d(CreateDorveNorSubscriptionResultAdapter)).toJson(writer, customScalarAdapters, value.my)
    }
}
