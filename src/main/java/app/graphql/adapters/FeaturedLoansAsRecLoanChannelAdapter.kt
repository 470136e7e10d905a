/*
 * Reads and writes the AsRecLoanChannel shape of FeaturedLoansDataQuery: a required __typename, a
 * nullable id, name and description, and a nullable nested loans object. fromJson takes the fields
 * in whatever order the JSON gives them, handing the loans object to
 * FeaturedLoansDataLoans1Adapter, and then builds the record. toJson writes the same five keys in
 * list order and hands loans back to that adapter.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import org.lanralor.lending.network.queries.FeaturedLoansDataQuery

object FeaturedLoansAsRecLoanChannelAdapter : Adapter<FeaturedLoansDataQuery.AsRecLoanChannel> {
    /**
     * Each key's position here is the branch number fromJson matches on, so reordering this list
     * without the when branches would put values into the wrong fields.
     */
    private val RESPONSE_NAMES = listOf("__typename", "id", "name", "description", "loans")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): FeaturedLoansDataQuery.AsRecLoanChannel {
        var __typename: String? = null
        var id: Int? = null
        var name: String? = null
        var description: String? = null
        var loans: FeaturedLoansDataQuery.Loans1? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // __typename uses the non-null StringAdapter, while the other scalars accept JSON
                // null.
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> loans = FeaturedLoansDataLoans1Adapter.obj().nullable()
                    .fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
        // If the JSON never had __typename, the !! throws a NullPointerException; the other fields
        // simply stay null.
        return FeaturedLoansDataQuery.AsRecLoanChannel(
            __typename = __typename!!,
            id = id,
            name = name,
            description = description,
            loans = loans
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: FeaturedLoansDataQuery.AsRecLoanChannel
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("id")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("description")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        writer.name("loans")
        // obj() wraps the nested adapter in the object's begin and end markers, and nullable()
        // writes a null loans as JSON null.
        FeaturedLoansDataLoans1Adapter.obj().nullable()
            .toJson(writer, customScalarAdapters, value.loans)
    }
}
