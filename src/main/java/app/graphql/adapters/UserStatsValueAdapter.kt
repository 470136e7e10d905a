/*
 * Converts one Value of UserStatsQuery, which carries a single optional isoCode string. fromJson
 * reads names until none in RESPONSE_NAMES is left and keeps the last isoCode seen, or null if it
 * never appears or is JSON null. toJson always writes the isoCode name, so a null value is emitted
 * as an explicit JSON null.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import org.lanralor.lending.network.queries.UserStatsQuery

object UserStatsValueAdapter : Adapter<UserStatsQuery.Value> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "isoCode",
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): UserStatsQuery.Value {
        // The code's format and length are not checked, so any string is kept as received.
        var isoCode: String? = null

        loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    isoCode = NullableStringAdapter.fromJson(
                        reader,
                        customScalarAdapters,
                    )
                }
                else -> break@loop
            }
        }

        return UserStatsQuery.Value(
            isoCode = isoCode,
            )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UserStatsQuery.Value,
    ) {
        writer.name("isoCode")
        NullableStringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.isoCode,
        )

    }
}
