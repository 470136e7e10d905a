/*
 * Converts one expected payment between JSON and LoanDetailsFragment.DirectExpectedPayment: two
 * dates read by DateAdapter and two Money amounts held as Strings. Every field goes through a
 * nullable() adapter, so any of the four may be missing or null and the object is still built.
 * toJson writes all four keys in list order and emits JSON null for null values.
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

object PaymentEntryAdapter : Adapter<LoanDetailsFragment.DirectExpectedPayment> {
    private val RESPONSE_NAMES = listOf(
        "effectiveDate",
        "amount",
        "dueToKivaDate",
        "localAmount"
    )

    @Suppress("NAME_SHADOWING")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsFragment.DirectExpectedPayment {
      var effectiveDate: Date? = null
      var amount: String? = null
      var dueToKivaDate: Date? = null
      var localAmount: String? = null
      // A key repeated in the input is assigned again, so its last value is kept; a key that never
      // appears stays null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> effectiveDate = DateAdapter.nullable().fromJson(reader, customScalarAdapters)
          // amount and localAmount both rely on the adapter registered for MoneyScalar.type in
          // customScalarAdapters, for parsing here and for writing in toJson.
          1 -> amount = customScalarAdapters.responseAdapterFor<String>(MoneyScalar.type).nullable().fromJson(reader, customScalarAdapters)
          2 -> dueToKivaDate = DateAdapter.nullable().fromJson(reader, customScalarAdapters)
          3 -> localAmount = customScalarAdapters.responseAdapterFor<String>(MoneyScalar.type).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return LoanDetailsFragment.DirectExpectedPayment(
        effectiveDate = effectiveDate,
        amount = amount,
        dueToKivaDate = dueToKivaDate,
        localAmount = localAmount
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsFragment.DirectExpectedPayment) {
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
