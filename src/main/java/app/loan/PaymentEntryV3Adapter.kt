/*
 * Reads and writes LoanDetailsFragment.PartnerExpectedPayment with the same four-field layout as
 * the other expected-payment adapters: effectiveDate and dueToKivaDate through DateAdapter, and
 * amount and localAmount through the Money custom scalar. Every adapter is nullable(), so no field
 * is required, and an empty object produces a payment with all four values null. toJson writes the
 * keys in list order, with explicit JSON nulls where values are null.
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

object PaymentEntryV3Adapter : Adapter<LoanDetailsFragment.PartnerExpectedPayment> {
    private val RESPONSE_NAMES = listOf(
        "effectiveDate",
        "amount",
        "dueToKivaDate",
        "localAmount"
    )

    @Suppress("NAME_SHADOWING")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsFragment.PartnerExpectedPayment {
      var effectiveDate: Date? = null
      var amount: String? = null
      var dueToKivaDate: Date? = null
      var localAmount: String? = null
      // selectName's index picks the branch, so this list and the when must stay in step; any
      // other index ends the loop, and a repeated key keeps its last value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> effectiveDate = DateAdapter.nullable().fromJson(reader, customScalarAdapters)
          // Both Money amounts come through the adapter registered for MoneyScalar.type, which
          // toJson also needs when writing them back.
          1 -> amount = customScalarAdapters.responseAdapterFor<String>(MoneyScalar.type).nullable().fromJson(reader, customScalarAdapters)
          2 -> dueToKivaDate = DateAdapter.nullable().fromJson(reader, customScalarAdapters)
          3 -> localAmount = customScalarAdapters.responseAdapterFor<String>(MoneyScalar.type).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return LoanDetailsFragment.PartnerExpectedPayment(
        effectiveDate = effectiveDate,
        amount = amount,
        dueToKivaDate = dueToKivaDate,
        localAmount = localAmount
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsFragment.PartnerExpectedPayment) {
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
