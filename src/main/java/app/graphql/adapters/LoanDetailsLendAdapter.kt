/*
 * Converts the lend object of LoanDetailsQuery, which holds one optional loan parsed by
 * LoanDetailsLoanAdapter. obj(true) buffers the loan object before parsing, which lets the loan
 * adapter and its fragments rewind and read it repeatedly. fromJson leaves loan null when it is
 * absent or JSON null. toJson writes it with the same adapter chain.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import org.lanralor.lending.network.queries.LoanDetailsQuery

object LoanDetailsLendAdapter : Adapter<LoanDetailsQuery.Lend> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "loan",
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): LoanDetailsQuery.Lend {
        var loan: LoanDetailsQuery.Loan? = null

        loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    // The buffering chosen here is what the rewind calls in LoanDetailsLoanAdapter
                    // and LoanDetailsFragmentsAdapter rely on.
                    loan = LoanDetailsLoanAdapter.obj(
                        true,
                    ).nullable().fromJson(
                        reader,
                        customScalarAdapters,
                    )
                }
                else -> break@loop
            }
        }

        return LoanDetailsQuery.Lend(
            loan = loan,
            )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoanDetailsQuery.Lend,
    ) {
        // Always written, so a null loan becomes JSON null.
        writer.name("loan")
        LoanDetailsLoanAdapter.obj(
            true,
        ).nullable().toJson(
            writer,
            customScalarAdapters,
            value.loan,
        )

    }
}
