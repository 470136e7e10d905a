/*
 * Converts a LenderLoansQuery.Value, a loan item that carries a __typename plus two fragments,
 * between JSON and Kotlin. fromJson first scans the object for "__typename", then rewinds the
 * reader and lets the private fragments adapter parse the same object twice, once as a loan
 * summary and once as user balance details. toJson writes __typename and then lets both fragment
 * adapters write their fields into the same object.
 */
package app.graphql.adapters

import app.loan.LoanSummaryAdapter
import app.loan.LoanUserBalanceDetailsAdapter
import h5.Adapter
import h5.Adapters
import h5.CustomScalarAdapters
import l5.JsonReader
import l5.JsonWriter
import org.lanralor.lending.network.queries.LenderLoansQuery

object LenderLoansValueAdapter : Adapter<LenderLoansQuery.Value> {

    private val TYPENAME_KEYS = listOf("__typename")


    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): LenderLoansQuery.Value {
        var typename: String? = null

        // Only "__typename" is matched here; the loop ends on the first selectName result other
        // than 0, and the remaining fields are left to the fragment adapters.
        while (true) {
            when (reader.selectName(TYPENAME_KEYS)) {
                0 -> typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Rewinding lets the fragment adapters parse the object from its first field, including
        // any fields the loop above passed over.
        reader.rewind()
        val fragments = LenderLoansFragmentsAdapter.fromJson(reader, customScalarAdapters)

        // A missing __typename makes the !! throw NullPointerException.
        return LenderLoansQuery.Value(
            __typename = typename!!,
            fragments = fragments,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LenderLoansQuery.Value,
    ) {
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // No field name is written here: the fragment adapters add their own name/value pairs
        // directly into the object that already holds __typename.
        LenderLoansFragmentsAdapter.toJson(writer, customScalarAdapters, value.fragments)
    }

    /**
     * Builds Fragments from one JSON object by parsing it once with each fragment adapter in turn.
     */
    private object LenderLoansFragmentsAdapter : Adapter<LenderLoansQuery.Value.Fragments> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): LenderLoansQuery.Value.Fragments {

            // Each fragment adapter starts from a rewound reader, so each one sees every field of
            // the object.
            reader.rewind()
            val loanFragment = LoanSummaryAdapter.fromJson(reader, customScalarAdapters)

            // Without this second rewind, LoanUserBalanceDetailsAdapter would start where
            // LoanSummaryAdapter stopped and miss the fields it needs.
            reader.rewind()
            val loanUserBalanceDetailsFragment = LoanUserBalanceDetailsAdapter.fromJson(reader, customScalarAdapters)

            return LenderLoansQuery.Value.Fragments(
                loanFragment = loanFragment,
                loanUserBalanceDetailsFragment = loanUserBalanceDetailsFragment

            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: LenderLoansQuery.Value.Fragments,
        ) {

            LoanSummaryAdapter.toJson(writer, customScalarAdapters, value.loanFragment)
            // The write order matches the read order: summary fields first, then balance fields.
            LoanUserBalanceDetailsAdapter.toJson(writer, customScalarAdapters, value.loanUserBalanceDetailsFragment)
        }

    }
}
