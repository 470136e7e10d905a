/*
 * Reads and writes the three lender money amounts of a loan balance, each a nullable string passed
 * through whatever adapter is registered for the money scalar type. UserPropertiesAdapter calls it
 * for the loanBalance field, so it is the innermost step of the LoanUserBalanceDetailsAdapter
 * chain.
 */
package app.loan

import api.schema.MoneyScalar
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable

object LoanBalanceAdapter : Adapter<LoanUserBalanceDetailsFragment.LoanBalance> {
  /**
   * Order matters: indices 0, 1 and 2 of this list select the branches in fromJson.
   */
  private val RESPONSE_NAMES = listOf("amountPurchasedByLender", "amountRepaidToLender", "currencyLossToLender")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoanUserBalanceDetailsFragment.LoanBalance {
    var amountPurchasedByLender: String? = null
    var amountRepaidToLender: String? = null
    var currencyLossToLender: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The money adapter is looked up from customScalarAdapters for every field, and nullable()
        // returns a JSON null as null instead of passing it to that adapter.
        0 -> amountPurchasedByLender =
            customScalarAdapters.responseAdapterFor<String>(MoneyScalar.Companion.moneyType).nullable()
                .fromJson(reader, customScalarAdapters)
        1 -> amountRepaidToLender =
            customScalarAdapters.responseAdapterFor<String>(MoneyScalar.Companion.moneyType).nullable()
                .fromJson(reader, customScalarAdapters)
        2 -> currencyLossToLender =
            customScalarAdapters.responseAdapterFor<String>(MoneyScalar.Companion.moneyType).nullable()
                .fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Absent fields stay null, so an empty object yields a LoanBalance with all three amounts
    // null.
    return LoanUserBalanceDetailsFragment.LoanBalance(
      amountPurchasedByLender = amountPurchasedByLender,
      amountRepaidToLender = amountRepaidToLender,
      currencyLossToLender = currencyLossToLender,
    )
  }

  /**
   * All three names are written even when their values are null, in the same order as
   * RESPONSE_NAMES.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LoanUserBalanceDetailsFragment.LoanBalance,
  ) {
    writer.name("amountPurchasedByLender")
    customScalarAdapters.responseAdapterFor<String>(MoneyScalar.Companion.moneyType).nullable().toJson(writer,
        customScalarAdapters, value.amountPurchasedByLender)
    writer.name("amountRepaidToLender")
    customScalarAdapters.responseAdapterFor<String>(MoneyScalar.Companion.moneyType).nullable().toJson(writer,
        customScalarAdapters, value.amountRepaidToLender)
    writer.name("currencyLossToLender")
    customScalarAdapters.responseAdapterFor<String>(MoneyScalar.Companion.moneyType).nullable().toJson(writer,
        customScalarAdapters, value.currencyLossToLender)
  }
}
