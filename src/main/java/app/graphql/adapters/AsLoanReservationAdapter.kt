/*
 * Converts BasketQuery.AsLoanReservation to and from JSON. fromJson stores each matched key in a
 * local variable and builds the object once selectName stops matching. toJson writes the same
 * seven fields back. The nested loan goes through LoanAdapter. Money goes through the adapter that
 * CustomScalarAdapters holds for MoneyScalar.moneyType.
 */
package app.graphql.adapters

import api.schema.MoneyScalar
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo3.adapter.DateAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import java.util.Date
import org.lanralor.lending.network.queries.BasketQuery

object AsLoanReservationAdapter : Adapter<BasketQuery.AsLoanReservation> {
  /**
   * selectName returns a position in this list, and the when branches in fromJson are keyed by
   * that position. This list and those branches must change together, or values land in the wrong
   * fields.
   */
  private val RESPONSE_NAMES = listOf(
    "__typename",
    "id",
    "price",
    "basketItemType",
    "donateRepayments",
    "expiryTime",
    "loan",
  )

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): BasketQuery.AsLoanReservation {
    // Every local starts null so a missing key stays visible. Only __typename and id are forced
    // non-null at the end.
    var __typename: String? = null
    var id: Int? = null
    var price: String? = null
    var basketItemType: String? = null
    var donateRepayments: Boolean? = null
    var expiryTime: Date? = null
    var loan: BasketQuery.Loan? = null

    while (true) {
      // Each result from 0 to 6 reads one value. Any other result ends the loop and moves on to
      // building the object.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
        // Money arrives as a String through the adapter registered for MoneyScalar.moneyType.
        // nullable() turns a JSON null into a null price without calling that adapter.
        2 -> price = customScalarAdapters.responseAdapterFor<String>(MoneyScalar.moneyType).nullable().fromJson(reader, customScalarAdapters)
        3 -> basketItemType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> donateRepayments = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        5 -> expiryTime = DateAdapter.nullable().fromJson(reader, customScalarAdapters)
        // obj(true) buffers the whole nested loan object in memory before LoanAdapter reads it.
        // The other nested objects in these adapters use the streaming obj(false) instead.
        6 -> loan = LoanAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Worked case: {"id": 5, "price": null} sets id and price, but __typename is never read.
    // __typename!! then throws NullPointerException instead of returning a partial object.
    return BasketQuery.AsLoanReservation(
      __typename!!,
      id!!,
      price,
      basketItemType,
      donateRepayments,
      expiryTime,
      loan,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: BasketQuery.AsLoanReservation,
  ) {
    // toJson writes only names and values, never beginObject or endObject. The braces around them
    // must come from the caller, as obj() supplies for nested adapters.
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("id")
    IntAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("price")
    customScalarAdapters.responseAdapterFor<String>(MoneyScalar.moneyType).nullable().toJson(writer, customScalarAdapters, value.price)
    writer.name("basketItemType")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.basketItemType)
    writer.name("donateRepayments")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.donateRepayments)
    writer.name("expiryTime")
    DateAdapter.nullable().toJson(writer, customScalarAdapters, value.expiryTime)
    writer.name("loan")
    LoanAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.loan)
  }
}
