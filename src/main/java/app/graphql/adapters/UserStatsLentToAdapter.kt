/*
 * Reads and writes the LentTo object of UserStatsQuery, which holds two required nested objects,
 * countries and borrowers, each handled by its own adapter wrapped in obj().
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import org.lanralor.lending.network.queries.UserStatsQuery

object UserStatsLentToAdapter : Adapter<UserStatsQuery.LentTo> {
    private val RESPONSE_NAMES = listOf("countries", "borrowers")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): UserStatsQuery.LentTo {
        var countries: UserStatsQuery.Countries? = null
        var borrowers: UserStatsQuery.Borrowers? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Neither nested adapter is wrapped in nullable(), so a JSON null is passed
                // straight to the object adapter instead of becoming a null field.
                0 -> countries = UserStatsCountriesAdapter.obj()
                    .fromJson(reader, customScalarAdapters)

                1 -> borrowers = UserStatsBorrowersAdapter.obj()
                    .fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
        // If either key is missing, its variable stays null and the matching !! throws a
        // NullPointerException, so both objects must appear in the response.
        return UserStatsQuery.LentTo(
            countries = countries!!,
            borrowers = borrowers!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UserStatsQuery.LentTo
    ) {
        writer.name("countries")
        UserStatsCountriesAdapter.obj()
            .toJson(writer, customScalarAdapters, value.countries)
        writer.name("borrowers")
        UserStatsBorrowersAdapter.obj()
            .toJson(writer, customScalarAdapters, value.borrowers)
    }
}
