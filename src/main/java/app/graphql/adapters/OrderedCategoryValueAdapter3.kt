/*
 * Converts OrderedCategoryLoansQuery.Value, a list item made of a __typename and a loan summary
 * fragment, between JSON and Kotlin. fromJson scans for __typename, rewinds the reader, and has
 * the private fragments adapter parse the same object again with LoanSummaryAdapter. toJson writes
 * __typename first and then the summary fields into the same object. The layout matches
 * OrderedCategoryValue1Adapter but targets the Value type.
 */
package app.graphql.adapters

import app.loan.LoanSummaryAdapter
import h5.Adapter
import h5.Adapters
import h5.CustomScalarAdapters
import l5.JsonReader
import l5.JsonWriter
import org.lanralor.lending.network.queries.OrderedCategoryLoansQuery

object OrderedCategoryValueAdapter3 : Adapter<OrderedCategoryLoansQuery.Value> {

    private val TYPENAME_KEYS = listOf("__typename")


    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): OrderedCategoryLoansQuery.Value {
        var typename: String? = null

        // Loops until selectName returns anything other than 0, so only __typename is captured
        // here.
        while (true) {
            when (reader.selectName(TYPENAME_KEYS)) {
                0 -> typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Returns the reader to the start of the object so the fragment parse can see every field,
        // including those the loop passed over.
        reader.rewind()
        val fragments = OrderedCategoryFragmentsAdapter.fromJson(reader, customScalarAdapters)

        // A missing __typename makes the !! throw NullPointerException rather than produce an
        // untyped item.
        return OrderedCategoryLoansQuery.Value(
            __typename = typename!!,
            fragments = fragments,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: OrderedCategoryLoansQuery.Value,
    ) {
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // The fragment adapter adds its own name/value pairs directly after __typename, with no
        // nested object.
        OrderedCategoryFragmentsAdapter.toJson(writer, customScalarAdapters, value.fragments)
    }

    /**
     * Holds the loan summary fragment parsed from the same JSON object as the item itself.
     */
    private object OrderedCategoryFragmentsAdapter : Adapter<OrderedCategoryLoansQuery.Value.Fragments> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): OrderedCategoryLoansQuery.Value.Fragments {

            // Rewinding again ensures LoanSummaryAdapter starts at the first field whatever the
            // caller consumed.
            reader.rewind()
            val loanFragment = LoanSummaryAdapter.fromJson(reader, customScalarAdapters)

            return OrderedCategoryLoansQuery.Value.Fragments(
                loanFragment = loanFragment,
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: OrderedCategoryLoansQuery.Value.Fragments,
        ) {

            // Output order is __typename followed by the summary fields.
            LoanSummaryAdapter.toJson(writer, customScalarAdapters, value.loanFragment)

        }

    }
}
