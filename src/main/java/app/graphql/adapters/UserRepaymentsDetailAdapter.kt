/*
 * Maps one expected repayment entry of the repayments-by-month query, which combines a date, a
 * money amount and a nested loan object, all optional. Each field has its own adapter: DateAdapter
 * for the java.util.Date, the custom scalar adapter registered under MoneyScalar.moneyType for the
 * amount, and UserRepaymentsLoanAdapter for the loan. Each is wrapped in nullable(), so JSON null
 * becomes null.
 */
package app.graphql.adapters

import api.schema.MoneyScalar
import com.apollographql.apollo3.adapter.DateAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import java.util.Date
import org.lanralor.lending.network.queries.UserRepaymentsByMonthQuery

object UserRepaymentsDetailAdapter: Adapter<UserRepaymentsByMonthQuery.ExpectedRepaymentsDetail> {
    private val RESPONSE_NAMES: List<String> = listOf("repaymentDate", "userAmount", "loan")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): UserRepaymentsByMonthQuery.ExpectedRepaymentsDetail {
        var repaymentDate: Date? = null
        var userAmount: String? = null
        var loan: UserRepaymentsByMonthQuery.Loan? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> repaymentDate = DateAdapter.nullable().fromJson(reader, customScalarAdapters)
                // The money adapter is looked up in customScalarAdapters on every call and relies
                // on an adapter registered under that type; its values are typed here as String.
                1 -> userAmount = customScalarAdapters.responseAdapterFor<String>(MoneyScalar.moneyType).nullable().fromJson(reader, customScalarAdapters)
                2 -> loan = UserRepaymentsLoanAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return UserRepaymentsByMonthQuery.ExpectedRepaymentsDetail(
            repaymentDate = repaymentDate,
            userAmount = userAmount,
            loan = loan
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UserRepaymentsByMonthQuery.ExpectedRepaymentsDetail,
    ) {
        writer.name("repaymentDate")
        DateAdapter.nullable().toJson(writer, customScalarAdapters, value.repaymentDate)

        writer.name("userAmount")
        // Uses the same lookup as fromJson, so a value that is read and then written back goes
        // through one registered adapter in both directions.
        customScalarAdapters.responseAdapterFor<String>(MoneyScalar.moneyType).nullable().toJson(writer, customScalarAdapters, value.userAmount)

        writer.name("loan")
        UserRepaymentsLoanAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.loan)
    }
}
