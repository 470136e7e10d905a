/*
 * Reads and writes LendingActionsQuery.Country, whose only field is a name string passed through
 * Adapters.i in both directions.
 */
package app.graphql.adapters

import h5.Adapter
import h5.Adapters
import h5.CustomScalarAdapters
import l5.JsonReader
import l5.JsonWriter
import org.lanralor.lending.network.queries.LendingActionsQuery

object LendingActionsCountryAdapter : Adapter<LendingActionsQuery.Country> {
    private val RESPONSE_NAMES = listOf("name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LendingActionsQuery.Country {
        var name: String? = null
        while (true) {
            // Result 0 stores name. Any other result returns immediately, so a Country with a null
            // name comes back when the field is absent.
            when (reader.D0(RESPONSE_NAMES)) {
                0 -> name = Adapters.i.fromJson(reader, customScalarAdapters)
                else -> return LendingActionsQuery.Country(name)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LendingActionsQuery.Country) {
        writer.l("name")
        Adapters.i.toJson(writer, customScalarAdapters, value.name)
    }
}
