/*
 * Converts UserRepaymentsByMonthQuery.UserProperties, which holds one optional loanBalance object,
 * between JSON and Kotlin. fromJson reads "loanBalance" through LoanBalanceAdapter and returns
 * from inside the loop once selectName yields anything else; toJson writes the field with the same
 * nullable object wrapper.
 */
package app.graphql.adapters

import h5.Adapter
import h5.Adapters
import h5.CustomScalarAdapters
import l5.JsonReader
import l5.JsonWriter
import org.lanralor.lending.network.queries.UserRepaymentsByMonthQuery

object UserPropertiesAdapter : Adapter<UserRepaymentsByMonthQuery.UserProperties> {
    private val LOAN_BALANCE_KEYS = listOf("loanBalance")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): UserRepaymentsByMonthQuery.UserProperties {
        // Stays null when the field is missing or JSON null, and UserProperties accepts that.
        var loanBalance: UserRepaymentsByMonthQuery.LoanBalance? = null

        while (true) {
            when (reader.selectName(LOAN_BALANCE_KEYS)) {
                0 -> loanBalance = Adapters.nullable(
                    Adapters.obj(LoanBalanceAdapter)
                ).fromJson(reader, customScalarAdapters)
                else -> {
                    // Returns straight from the else branch instead of breaking out, so the object
                    // is built at the first unmatched selectName result.
                    return UserRepaymentsByMonthQuery.UserProperties(
                        loanBalance = loanBalance
                    )
                }
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UserRepaymentsByMonthQuery.UserProperties
    ) {
        writer.name("loanBalance")
        // A null loanBalance is written as an explicit JSON null under the "loanBalance" key.
        Adapters.nullable(
            Adapters.obj(LoanBalanceAdapter)
        ).toJson(writer, customScalarAdapters, value.loanBalance)
    }

}
