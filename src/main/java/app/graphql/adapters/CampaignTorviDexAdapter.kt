/*
 * Converts the TorviDex object of CampaignQuery to and from JSON; it holds one nullable flag,
 * isSubscriber, which fromJson fills from the response and toJson writes back under the same key.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import org.lanralor.lending.network.queries.CampaignQuery

object CampaignTorviDexAdapter : Adapter<CampaignQuery.TorviDex> {
    private val RESPONSE_NAMES = listOf("isSubscriber")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CampaignQuery.TorviDex {
        var isSubscriber: Boolean? = null
        // selectName yields 0 for the isSubscriber key and any other result ends the loop, so a
        // missing key leaves isSubscriber null instead of failing.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> isSubscriber = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return CampaignQuery.TorviDex(
            isSubscriber = isSubscriber
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CampaignQuery.TorviDex
    ) {
        writer.name("isSubscriber")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isSubscriber)
    }
}
