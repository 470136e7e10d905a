/*
 * Maps one expected payment to LoanDetailsFragment.LoanExpectedPayment and back, using the same
 * four keys and readers as the direct-payment adapter. effectiveDate and dueToKivaDate are parsed
 * by DateAdapter, and amount and localAmount by the Money custom-scalar adapter. Each is wrapped
 * in nullable(), so a partial or all-null object still yields a value. toJson always writes all
 * four keys, using JSON null for missing data.
 */
package app.loan

import api.schema.MoneyScalar
import com.apollographql.apollo3.adapter.DateAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import java.util.Date

object PaymentEntryV2Adapter : Adapter<LoanDetailsFragment.LoanExpectedPayment> {
    private val RESPONSE_NAMES = listOf(
        "effectiveDate",
        "amount",
        "dueToKivaDate",
        "localAmount"
    )

    @Suppress("NAME_SHADOWING")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsFragment.LoanExpectedPayment {
      var effectiveDate: Date? = null
      var amount: String? = null
      var dueToKivaDate: Date? = null
      var localAmount: String? = null
      // The loop keeps reading until selectName gives an index outside 0 to 3, and a duplicate key
      // overwrites the earlier value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> effectiveDate = DateAdapter.nullable().fromJson(reader, customScalarAdapters)
          // Money amounts stay Strings, converted by whatever adapter customScalarAdapters holds
          // under MoneyScalar.type, and toJson looks up the same one.
          1 -> amount = customScalarAdapters.responseAdapterFor<String>(MoneyScalar.type).nullable().fromJson(reader, customScalarAdapters)
          2 -> dueToKivaDate = DateAdapter.nullable().fromJson(reader, customScalarAdapters)
          3 -> localAmount = customScalarAdapters.responseAdapterFor<String>(MoneyScalar.type).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return LoanDetailsFragment.LoanExpectedPayment(
        effectiveDate = effectiveDate,
        amount = amount,
        dueToKivaDate = dueToKivaDate,
        localAmount = localAmount
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsFragment.LoanExpectedPayment) {
      writer.name("effectiveDate")
      DateAdapter.nullable().toJson(writer, customScalarAdapters, value.effectiveDate)
      writer.name("amount")
      customScalarAdapters.responseAdapterFor<String>(MoneyScalar.type).nullable().toJson(writer, customScalarAdapters, value.amount)
      writer.name("dueToKivaDate")
      DateAdapter.nullable().toJson(writer, customScalarAdapters, value.dueToKivaDate)
      writer.name("localAmount")
      customScalarAdapters.responseAdapterFor<String>(MoneyScalar.type).nullable().toJson(writer, customScalarAdapters, value.localAmount)
    }
}
