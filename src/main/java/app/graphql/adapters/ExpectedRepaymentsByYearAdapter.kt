/*
 * Converts UserRepaymentsByYearQuery.ExpectedRepaymentsByYear in both directions: a Date through
 * a_2.a, a money amount held as a String through the MoneyScalar.moneyType adapter, and an Int
 * count. None of the three is asserted, so a field absent from the input becomes null in the
 * result.
 */
package app.graphql.adapters

import api.schema.MoneyScalar
import g5.a_2
import h5.b_2
import h5.d_2
import h5.p_2
import l5.f_2
import l5.g_2
import org.lanralor.lending.network.queries.UserRepaymentsByYearQuery
import java.util.Date

object ExpectedRepaymentsByYearAdapter : b_2<UserRepaymentsByYearQuery.ExpectedRepaymentsByYear> {
  override fun a(reader: f_2, customScalarAdapters: p_2): UserRepaymentsByYearQuery.ExpectedRepaymentsByYear {
    var repaymentDate: Date? = null
    var userRepayments: String? = null
    var loansMakingRepayments: Int? = null
    while (true) {
      when (reader.D0(RESPONSE_NAMES)) {
        0 -> repaymentDate = d_2.b(a_2.a).a(reader, customScalarAdapters)
        1 -> userRepayments = d_2.b(customScalarAdapters.e<String>(MoneyScalar.moneyType)).a(reader, customScalarAdapters)
        2 -> loansMakingRepayments = d_2.k.a(reader, customScalarAdapters)
        else -> break
      }
    }

    // Arguments are passed by position, not by name, so this order has to match the constructor's
    // parameter order.
    return UserRepaymentsByYearQuery.ExpectedRepaymentsByYear(
      repaymentDate,
      userRepayments,
      loansMakingRepayments
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: UserRepaymentsByYearQuery.ExpectedRepaymentsByYear) {
    writer.l("repaymentDate")
    d_2.b(a_2.a).b(writer, customScalarAdapters, value.repaymentDate)
    writer.l("userRepayments")
    // The money adapter is looked up again from customScalarAdapters on each write, the same
    // lookup the read uses for userRepayments.
    d_2.b(customScalarAdapters.e<String>(MoneyScalar.moneyType)).b(writer, customScalarAdapters, value.userRepayments)
    writer.l("loansMakingRepayments")
    d_2.k.b(writer, customScalarAdapters, value.loansMakingRepayments)
  }

  private val RESPONSE_NAMES = listOf("repaymentDate", "userRepayments", "loansMakingRepayments")
}
