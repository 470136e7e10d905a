/*
 * Converts the ml object of FeaturedLoansDataQuery, whose only field is the featuredLoanChannel
 * list. Each entry is delegated to FeaturedLoanChannelAdapter through a buffering obj(true).
 * Unlike the loans list, this list itself is required: the chain has no outer nullable(), and the
 * result asserts non-null. toJson mirrors the same adapter chain.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import org.lanralor.lending.network.queries.FeaturedLoansDataQuery

object FeaturedLoansMlAdapter : Adapter<FeaturedLoansDataQuery.Ml> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "featuredLoanChannel",
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): FeaturedLoansDataQuery.Ml {
        // Entries may be null but the list may not. A missing key fails at the !! in the result.
        var featuredLoanChannel: List<FeaturedLoansDataQuery.FeaturedLoanChannel?>? = null

        loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    // With no outer nullable(), this branch expects an array. For example, []
                    // yields an empty list and [null] yields a list holding one null.
                    featuredLoanChannel = FeaturedLoanChannelAdapter.obj(
                        true,
                    ).nullable().list().fromJson(
                        reader,
                        customScalarAdapters,
                    )
                }
                else -> break@loop
            }
        }

        return FeaturedLoansDataQuery.Ml(
            featuredLoanChannel = featuredLoanChannel!!,
            )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: FeaturedLoansDataQuery.Ml,
    ) {
        // The list is always written, and null entries inside it become JSON null.
        writer.name("featuredLoanChannel")
        FeaturedLoanChannelAdapter.obj(
            true,
        ).nullable().list().toJson(
            writer,
            customScalarAdapters,
            value.featuredLoanChannel,
        )


    }
}
