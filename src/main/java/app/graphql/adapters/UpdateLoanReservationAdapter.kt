/*
 * Converts LoanReservationMutation.UpdateLoanReservation to and from JSON. The object has a
 * required integer id plus six optional fields, one of them a nested loan read by
 * LoanReservationLoanAdapter. fromJson gathers each matched key into a local and builds the result
 * once selectName stops matching. toJson writes the seven fields back in RESPONSE_NAMES order.
 */
package app.graphql.adapters

import api.schema.MoneyScalar
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo3.adapter.DateAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import java.util.Date
import org.lanralor.lending.network.queries.LoanReservationMutation

object UpdateLoanReservationAdapter : Adapter<LoanReservationMutation.UpdateLoanReservation> {
  /**
   * selectName returns a position in this list, and the when branches are keyed by that position.
   * This list and those branches must change together. Its order differs from the list in
   * AsLoanReservationAdapter, so the two cannot be copied between each other.
   */
  private val RESPONSE_NAMES = listOf(
    "id",
    "price",
    "donateRepayments",
    "basketItemType",
    "expiryTime",
    "isEndingSoon",
    "loan",
  )

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): LoanReservationMutation.UpdateLoanReservation {
    // No __typename is read here, so id is the only field checked for presence.
    var id: Int? = null
    var price: String? = null
    var donateRepayments: Boolean? = null
    var basketItemType: String? = null
    var expiryTime: Date? = null
    var isEndingSoon: Boolean? = null
    var loan: LoanReservationMutation.Loan? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
        // Price is a money scalar carried as a String and decoded by the adapter registered for
        // MoneyScalar.moneyType. A JSON null gives a null price.
        1 -> price = customScalarAdapters.responseAdapterFor<String>(MoneyScalar.moneyType).nullable().fromJson(reader, customScalarAdapters)
        2 -> donateRepayments = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        3 -> basketItemType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // DateAdapter turns the expiry value into a java.util.Date. nullable() lets the value be
        // null or absent.
        4 -> expiryTime = DateAdapter.nullable().fromJson(reader, customScalarAdapters)
        5 -> isEndingSoon = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) buffers the whole loan object in memory before LoanReservationLoanAdapter
        // reads it.
        6 -> loan = LoanReservationLoanAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Worked case: {"id": 7, "isEndingSoon": true} returns id 7, isEndingSoon true and null for
    // the other five fields. Without id, id!! throws.
    return LoanReservationMutation.UpdateLoanReservation(
      id!!,
      price,
      donateRepayments,
      basketItemType,
      expiryTime,
      isEndingSoon,
      loan,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LoanReservationMutation.UpdateLoanReservation,
  ) {
    // toJson writes no beginObject or endObject, so the object's braces must come from the caller.
    writer.name("id")
    IntAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("price")
    customScalarAdapters.responseAdapterFor<String>(MoneyScalar.moneyType).nullable().toJson(writer, customScalarAdapters, value.price)
    writer.name("donateRepayments")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.donateRepayments)
    writer.name("basketItemType")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.basketItemType)
    writer.name("expiryTime")
    DateAdapter.nullable().toJson(writer, customScalarAdapters, value.expiryTime)
    writer.name("isEndingSoon")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isEndingSoon)
    writer.name("loan")
    LoanReservationLoanAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.loan)
  }
}
