/*
 * Converts UserRepaymentsByMonthQuery.LoanBalance to and from JSON. The object holds two money
 * amounts, both carried as Strings and both optional. Each amount is decoded and encoded by the
 * adapter that CustomScalarAdapters holds for MoneyScalar.moneyType, so that adapter sets the text
 * form of amounts, not this one.
 */
package app.graphql.adapters

import api.schema.MoneyScalar
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import org.lanralor.lending.network.queries.UserRepaymentsByMonthQuery

object LoanBalanceAdapter : Adapter<UserRepaymentsByMonthQuery.LoanBalance> {
  private val RESPONSE_NAMES = listOf(
    "amountPurchasedByLender",
    "amountRepaidToLender",
  )

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): UserRepaymentsByMonthQuery.LoanBalance {
    // No field is required. An empty object {} is accepted and yields a LoanBalance with both
    // amounts null.
    var amountPurchasedByLender: String? = null
    var amountRepaidToLender: String? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // nullable() passes a JSON null through as a null amount without calling the money
        // adapter.
        0 -> amountPurchasedByLender = customScalarAdapters.responseAdapterFor<String>(MoneyScalar.moneyType).nullable().fromJson(reader, customScalarAdapters)
        1 -> amountRepaidToLender = customScalarAdapters.responseAdapterFor<String>(MoneyScalar.moneyType).nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    return UserRepaymentsByMonthQuery.LoanBalance(
      amountPurchasedByLender,
      amountRepaidToLender,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UserRepaymentsByMonthQuery.LoanBalance,
  ) {
    writer.name("amountPurchasedByLender")
    // Null amounts are written as JSON null by the same nullable() wrapper, so both keys are
    // always written.
    customScalarAdapters.responseAdapterFor<String>(MoneyScalar.moneyType).nullable().toJson(writer, customScalarAdapters, value.amountPurchasedByLender)
    writer.name("amountRepaidToLender")
    customScalarAdapters.responseAdapterFor<String>(MoneyScalar.moneyType).nullable().toJson(writer, customScalarAdapters, value.amountRepaidToLender)
  }
}
