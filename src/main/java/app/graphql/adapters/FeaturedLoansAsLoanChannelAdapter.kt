/*
 * Maps FeaturedLoansDataQuery.AsLoanChannel to and from JSON. It reads five named fields in any
 * order: a required type name and four optional ones, with the nested loans object passed to
 * FeaturedLoansAdapter. toJson writes all five fields in list order, writing nulls out rather than
 * skipping them.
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

object FeaturedLoansAsLoanChannelAdapter : Adapter<FeaturedLoansDataQuery.AsLoanChannel> {
    /**
     * These positions are the indices that selectName returns and that the when branches below
     * match, so reordering this list means renumbering those branches.
     */
    private val FIELD_NAMES =
        listOf(
            "__typename",
            "id",
            "name",
            "description",
            "loans",
        )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): FeaturedLoansDataQuery.AsLoanChannel {
        var __typename: String? = null
        var id: Int? = null
        var name: String? = null
        var description: String? = null
        var loans: FeaturedLoansDataQuery.Loans? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // Unlike the other string fields, __typename uses the non-null StringAdapter, and
                // it is later forced with !!.
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 ->
                    loans = FeaturedLoansAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // __typename!! throws NullPointerException if the object had no __typename, while the
        // other four may be missing. For example, {"__typename": "T", "id": 7} gives id 7 with
        // name, description and loans all null.
        return FeaturedLoansDataQuery.AsLoanChannel(
            __typename!!,
            id,
            name,
            description,
            loans,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: FeaturedLoansDataQuery.AsLoanChannel,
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
        FeaturedLoansAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.loans)
    }
}
