/*
 * Parses and writes the top-level Data of LendingActionsQuery. Its single field lend is delegated
 * to LendingActionsLendAdapter, wrapped by Adapters.b and Adapters.d identically for fromJson and
 * toJson.
 */
package app.graphql.adapters

import h5.Adapter
import h5.Adapters
import h5.CustomScalarAdapters
import l5.JsonReader
import l5.JsonWriter
import org.lanralor.lending.network.queries.LendingActionsQuery

object LendingActionsDataAdapter : Adapter<LendingActionsQuery.Data> {
    private val RESPONSE_NAMES = listOf("lend")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LendingActionsQuery.Data {
        var lend: LendingActionsQuery.Lend? = null
        while (true) {
            // Index 0 is the position of "lend" in RESPONSE_NAMES. Every other result returns Data
            // at once, with lend null if it was never read.
            when (reader.D0(RESPONSE_NAMES)) {
                0 -> lend = Adapters.b(Adapters.d(LendingActionsLendAdapter)).fromJson(reader, customScalarAdapters)
                else -> return LendingActionsQuery.Data(lend)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LendingActionsQuery.Data) {
        writer.l("lend")
        Adapters.b(Adapters.d(LendingActionsLendAdapter)).toJson(writer, customScalarAdapters, value.lend)
    }
}
