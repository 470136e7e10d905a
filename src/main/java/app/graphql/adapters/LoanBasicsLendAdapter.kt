/*
 * Reads and writes the Lend object of LoanBasicsQuery, which wraps a single nullable loan object
 * that LoanBasicsLoanAdapter parses and writes.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import org.lanralor.lending.network.queries.LoanBasicsQuery

object LoanBasicsLendAdapter : Adapter<LoanBasicsQuery.Lend> {
    private val RESPONSE_NAMES = listOf("loan")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): LoanBasicsQuery.Lend {
        var loan: LoanBasicsQuery.Loan? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) asks for the buffered object form, so LoanBasicsLoanAdapter may rewind
                // within the loan object; nullable() turns a JSON null into a null field, and a
                // missing key also leaves loan null.
                0 -> loan = LoanBasicsLoanAdapter.obj(true).nullable()
                    .fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
        return LoanBasicsQuery.Lend(
            loan = loan
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoanBasicsQuery.Lend
    ) {
        writer.name("loan")
        // Writing uses the same buffered, nullable wrapping, so both directions agree on the
        // loan's shape.
        LoanBasicsLoanAdapter.obj(true).nullable()
            .toJson(writer, customScalarAdapters, value.loan)
    }
}
