/*
 * Converts one TransactionsQuery.Value, an effective time plus an optional loan, between JSON and
 * Kotlin. The effectiveTime field goes through DateAdapter wrapped as nullable, and the loan
 * object goes through TransactionsLoanAdapter. fromJson collects both fields by selectName index,
 * and toJson writes both in the same order.
 */
package app.graphql.adapters

import g5.DateAdapter
import h5.Adapter
import h5.Adapters
import h5.CustomScalarAdapters
import l5.JsonReader
import l5.JsonWriter
import org.lanralor.lending.network.queries.TransactionsQuery
import java.util.Date

object TransactionsValueAdapter : Adapter<TransactionsQuery.Value> {
    private val EFFECTIVE_TIME_LOAN_KEYS = listOf("effectiveTime", "loan")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): TransactionsQuery.Value {
        // Both fields are optional; each stays null when its key is missing, and no !! check
        // follows.
        var effectiveTime: Date? = null
        var loan: TransactionsQuery.Loan? = null

        while (true) {
            when (reader.selectName(EFFECTIVE_TIME_LOAN_KEYS)) {
                // Wrapped in Adapters.nullable so a JSON null becomes a null Date instead of
                // reaching DateAdapter.
                0 -> effectiveTime = Adapters.nullable(DateAdapter).fromJson(reader, customScalarAdapters)

                // The true flag passed to Adapters.obj is repeated in toJson, so both directions
                // use the same wrapper.
                1 -> loan = Adapters.nullable(
                    Adapters.obj(TransactionsLoanAdapter, true)
                ).fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        return TransactionsQuery.Value(
            effectiveTime = effectiveTime,
            loan = loan,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: TransactionsQuery.Value,
    ) {
        // Both keys are always written, with explicit nulls for missing values.
        writer.name("effectiveTime")
        Adapters.nullable(DateAdapter)
            .toJson(writer, customScalarAdapters, value.effectiveTime)

        writer.name("loan")
        Adapters.nullable(
            Adapters.obj(TransactionsLoanAdapter, true)
        ).toJson(writer, customScalarAdapters, value.loan)
    }


}
