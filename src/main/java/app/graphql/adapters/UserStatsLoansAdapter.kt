/*
 * Reads and writes the Loans object of UserStatsQuery, whose only field is an optional list of
 * loan values that UserStatsValue1Adapter parses and writes.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import org.lanralor.lending.network.queries.UserStatsQuery

object UserStatsLoansAdapter : Adapter<UserStatsQuery.Loans> {
    private val RESPONSE_NAMES = listOf("values")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): UserStatsQuery.Loans {
        var values: List<UserStatsQuery.Value1?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Each element is a buffered object that may be null, inside a list that may
                // itself be null; a missing values key also leaves values null, so building Loans
                // never fails for lack of it.
                0 -> values = UserStatsValue1Adapter.obj(true).nullable().list().nullable()
                    .fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
        return UserStatsQuery.Loans(
            values = values
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UserStatsQuery.Loans
    ) {
        writer.name("values")
        // Writing uses the same adapter chain, so a null list becomes "values": null and null
        // elements are written as null entries.
        UserStatsValue1Adapter.obj(true).nullable().list().nullable()
            .toJson(writer, customScalarAdapters, value.values)
    }
}
