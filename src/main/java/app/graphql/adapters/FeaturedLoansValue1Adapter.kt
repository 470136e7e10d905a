/*
 * Builds a featured-loans entry from one JSON object that holds a __typename plus the fields of a
 * loan summary fragment. fromJson first scans the object for __typename, then rewinds so the
 * private fragments adapter can give the whole object to LoanSummaryAdapter, which means the
 * reader must support rewinding. toJson writes __typename and then the fragment's fields into the
 * same open object, so the output is one flat object.
 */
package app.graphql.adapters

import app.loan.LoanSummaryAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import org.lanralor.lending.network.queries.FeaturedLoansDataQuery

object FeaturedLoansValue1Adapter: Adapter<FeaturedLoansDataQuery.Value1> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): FeaturedLoansDataQuery.Value1 {
        // A missing __typename leaves this null, and the !! below then throws
        // NullPointerException.
        var __typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Fragments are read from the same object, so start over from its beginning
        reader.rewind()
        val fragments = FeaturedLoansFragmentsAdapter.fromJson(reader, customScalarAdapters)

        return FeaturedLoansDataQuery.Value1(
            __typename = __typename!!,
            fragments = fragments
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: FeaturedLoansDataQuery.Value1,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // No name is written before the fragment, so the caller must already have opened the
        // enclosing object.
        FeaturedLoansFragmentsAdapter.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object FeaturedLoansFragmentsAdapter: Adapter<FeaturedLoansDataQuery.Value1.Fragments> {

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): FeaturedLoansDataQuery.Value1.Fragments {
            // Rewinding here too means LoanSummaryAdapter always starts at the object's first key,
            // wherever the reader was left.
            reader.rewind()
            val loanFragment = LoanSummaryAdapter.fromJson(reader, customScalarAdapters)

            return FeaturedLoansDataQuery.Value1.Fragments(
                loanFragment = loanFragment
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: FeaturedLoansDataQuery.Value1.Fragments,
        ) {
            LoanSummaryAdapter.toJson(writer, customScalarAdapters, value.loanFragment)
        }
    }
}
