/*
 * Parses a loan of LoanDetailsQuery by first reading __typename, then rewinding so
 * LoanDetailsFragmentsAdapter can build both fragments from the whole object. The loan object is
 * thus read three times in all, which depends on the buffered reader that LoanDetailsLendAdapter
 * hands in. toJson writes __typename and then both fragments' fields into the same object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import org.lanralor.lending.network.queries.LoanDetailsQuery

object LoanDetailsLoanAdapter : Adapter<LoanDetailsQuery.Loan> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): LoanDetailsQuery.Loan {
        // Required. The !! in the result turns its absence into a NullPointerException.
        var __typename: String? = null

        loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    __typename = StringAdapter.fromJson(
                        reader,
                        customScalarAdapters,
                    )
                }
                else -> break@loop
            }
        }

        // Fragments read the same object again from its start
        reader.rewind()
        val fragments = LoanDetailsFragmentsAdapter.fromJson(
            reader,
            customScalarAdapters,
        )

        return LoanDetailsQuery.Loan(
            __typename = __typename!!,
            fragments = fragments,
            )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoanDetailsQuery.Loan,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.__typename,
        )

        // No writer.name precedes this call, so whatever the fragment adapters write lands in the
        // loan's own object beside __typename.
        LoanDetailsFragmentsAdapter.toJson(
            writer,
            customScalarAdapters,
            value.fragments,
        )

    }
}
