/*
 * Reads and writes FeaturedLoansDataQuery.Value, an object that has a __typename plus the fields
 * of a loan fragment handled by LoanSummaryAdapter. fromJson makes two passes over the same JSON
 * object: the first picks out __typename, then a rewind lets the private
 * FeaturedLoansFragmentsAdapter hand the whole object to LoanSummaryAdapter. toJson writes both
 * parts into one flat object.
 */
package app.graphql.adapters

import app.loan.LoanSummaryAdapter
import h5.Adapter
import h5.CustomScalarAdapters
import h5.StringAdapter
import l5.JsonReader
import l5.JsonWriter
import org.lanralor.lending.network.queries.FeaturedLoansDataQuery

object FeaturedLoansValueAdapter : Adapter<FeaturedLoansDataQuery.Value> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FeaturedLoansDataQuery.Value {
        var __typename: String? = null
        // Only __typename is selected in this pass; the loop exits on any other index, and the
        // rewind below resets the reader for the fragment pass.
        while (true) {
            when (reader.selectName(
                RESPONSE_NAMES
            )) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragments are read from the same object again, starting over.
        reader.rewind()
        val fragments = FeaturedLoansFragmentsAdapter.fromJson(reader, customScalarAdapters)
        // __typename!! throws NullPointerException if the object had no __typename key.
        return FeaturedLoansDataQuery.Value(
            __typename = __typename!!,
            fragments = fragments
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: FeaturedLoansDataQuery.Value,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        FeaturedLoansFragmentsAdapter.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object FeaturedLoansFragmentsAdapter :
            Adapter<FeaturedLoansDataQuery.Value.Fragments> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            FeaturedLoansDataQuery.Value.Fragments {
            // Rewinding here too makes this adapter start from the object's beginning, however far
            // its caller had read.
            reader.rewind()

            val loanFragment = LoanSummaryAdapter.fromJson(reader, customScalarAdapters)

            return FeaturedLoansDataQuery.Value.Fragments(
                loanFragment = loanFragment,
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: FeaturedLoansDataQuery.Value.Fragments,
        ) {
            // No name or nested object is written here, so the fragment's fields land in the same
            // object as __typename.
            LoanSummaryAdapter.toJson(writer, customScalarAdapters, value.loanFragment)
        }
    }
}
