/*
 * Maps UserStatsQuery.UserStats, which is two money amounts and a count. The amounts use the
 * adapter that customScalarAdapters.e returns for MoneyScalar.moneyType, wrapped in d_2.b, and the
 * count uses d_2.k. The money handling therefore depends on the p_2 passed in on each call.
 */
package app.graphql.adapters

import api.schema.MoneyScalar
import h5.b_2
import h5.d_2
import h5.p_2
import l5.f_2
import l5.g_2
import org.lanralor.lending.network.queries.UserStatsQuery

object UserStatsAdapter : b_2<UserStatsQuery.UserStats>
{
  /**
   * Names keep their snake_case form, and their positions 0 to 2 are the branch numbers in a.
   */
  private val RESPONSE_NAMES = listOf("amount_of_loans", "number_of_loans_by_invitees", "amount_of_loans_by_invitees")

  override fun a(reader: f_2, customScalarAdapters: p_2): UserStatsQuery.UserStats
  {
    var amount_of_loans: String? = null
    var number_of_loans_by_invitees: Int? = null
    var amount_of_loans_by_invitees: String? = null

    loop@while(true)
    {
      when(reader.D0(RESPONSE_NAMES))
      {
        0 -> amount_of_loans = d_2.b(customScalarAdapters.e<String>(MoneyScalar.moneyType)).a(reader, customScalarAdapters)
        1 -> number_of_loans_by_invitees = d_2.k.a(reader, customScalarAdapters)
        2 -> amount_of_loans_by_invitees = d_2.b(customScalarAdapters.e<String>(MoneyScalar.moneyType)).a(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // The constructor is called positionally, so the two String amounts depend on argument order.
    // Swapping amount_of_loans and amount_of_loans_by_invitees here would still compile.
    return UserStatsQuery.UserStats(amount_of_loans, number_of_loans_by_invitees, amount_of_loans_by_invitees)
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: UserStatsQuery.UserStats)
  {
    writer.l("amount_of_loans")
    d_2.b(customScalarAdapters.e<String>(MoneyScalar.moneyType)).b(writer, customScalarAdapters, value.amount_of_loans)

    writer.l("number_of_loans_by_invitees")
    d_2.k.b(writer, customScalarAdapters, value.number_of_loans_by_invitees)

    writer.l("amount_of_loans_by_invitees")
    d_2.b(customScalarAdapters.e<String>(MoneyScalar.moneyType)).b(writer, customScalarAdapters, value.amount_of_loans_by_invitees)
  }
}
