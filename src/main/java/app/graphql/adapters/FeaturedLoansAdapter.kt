/*
 * Converts the loans object of FeaturedLoansDataQuery: a required totalCount and an optional list
 * of items parsed by FeaturedLoansValueAdapter. fromJson gathers both fields by name in any order
 * and checks totalCount only when building the result. toJson writes the two fields in list order.
 * The item adapter is wrapped with obj(true), which buffers each object so that adapter may read
 * it more than once.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import org.lanralor.lending.network.queries.FeaturedLoansDataQuery

object FeaturedLoansAdapter : Adapter<FeaturedLoansDataQuery.Loans> {
    /**
     * 0 and 1 in the when below are positions in this list.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
        "totalCount",
        "values",
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): FeaturedLoansDataQuery.Loans {
        // Required: the totalCount!! below throws a NullPointerException if the response never
        // supplied it.
        var totalCount: Int? = null
        var values: List<FeaturedLoansDataQuery.Value?>? = null

        loop@while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    totalCount = IntAdapter.fromJson(
                        reader,
                        customScalarAdapters,
                    )
                }
                1 -> {
                    // Example: "values": [null, {...}] yields a two-element list whose first entry
                    // is null, and "values": null leaves values itself null.
                    values = FeaturedLoansValueAdapter.obj(
                        true,
                    ).nullable().list().nullable().fromJson(
                        reader,
                        customScalarAdapters,
                    )
                }
                else -> break@loop
            }
        }

        return FeaturedLoansDataQuery.Loans(
            totalCount = totalCount!!,
            values = values,
            )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: FeaturedLoansDataQuery.Loans,
    ) {
        writer.name("totalCount")
        IntAdapter.toJson(
            writer,
            customScalarAdapters,
            value.totalCount,
        )

        // Written even when values is null, giving "values": null in the output.
        writer.name("values")
        FeaturedLoansValueAdapter.obj(
            true,
        ).nullable().list().nullable().toJson(
            writer,
            customScalarAdapters,
            value.values,
        )

    }
}
