/*
 * Parses and writes the top-level Data of UserRepaymentsByYearQuery. Its single field my is
 * delegated to UserAccountResultAdapter, wrapped by Adapters.b and Adapters.d the same way for
 * fromJson and toJson.
 */
package app.graphql.adapters

import h5.Adapter
import h5.Adapters
import h5.CustomScalarAdapters
import l5.JsonReader
import l5.JsonWriter
import org.lanralor.lending.network.queries.UserRepaymentsByYearQuery

object UserRepaymentsByYearDataAdapter : Adapter<UserRepaymentsByYearQuery.Data> {
    private val RESPONSE_NAMES = listOf("my")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserRepaymentsByYearQuery.Data {
        var my: UserRepaymentsByYearQuery.My? = null
        while (true) {
            // Index 0 is the position of "my" in RESPONSE_NAMES. Every other result returns Data
            // at once, with my null when the field was never read.
            when (reader.D0(RESPONSE_NAMES)) {
                0 -> my = Adapters.b(Adapters.d(UserAccountResultAdapter)).fromJson(reader, customScalarAdapters)
                else -> return UserRepaymentsByYearQuery.Data(my)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserRepaymentsByYearQuery.Data) {
        writer.l("my")
        Adapters.b(Adapters.d(UserAccountResultAdapter)).toJson(writer, customScalarAdapters, value.my)
    }
}
