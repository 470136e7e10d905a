/*
 * Reads and writes the top-level data of the hero loan channel query. Its only field, "ml", is a
 * required object that HeroLoanChannelAdapter handles inside obj() braces.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import org.lanralor.lending.network.queries.HeroLoanChannelQuery

internal object HeroLoanChannelDataAdapter : Adapter<HeroLoanChannelQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("ml")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HeroLoanChannelQuery.Data {
        var _ml: HeroLoanChannelQuery.Ml? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Read with no nullable() wrapper, unlike the optional objects in sibling
                // adapters.
                0 -> _ml = HeroLoanChannelAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A missing "ml" key leaves the variable null, so the !! throws NullPointerException.
        return HeroLoanChannelQuery.Data(
                ml = _ml!!
        )
    }

    override
    fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HeroLoanChannelQuery.Data) {
        writer.name("ml")
        HeroLoanChannelAdapter.obj().toJson(writer, customScalarAdapters, value.ml)
    }
}
