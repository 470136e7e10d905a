/*
 * Converts OrderedCategoryLoansQuery.Loans1 to and from JSON. The object has a required integer
 * totalCount and an optional list of Value1 entries that may be null. Each entry is buffered and
 * then parsed by OrderedCategoryValue1Adapter. fromJson reads until selectName gives neither 0 nor
 * 1, then checks that totalCount arrived.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import org.lanralor.lending.network.queries.OrderedCategoryLoansQuery

object OrderedCategoryLoansAdapter : Adapter<OrderedCategoryLoansQuery.Loans1> {
  private val RESPONSE_NAMES = listOf(
    "totalCount",
    "values",
  )

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): OrderedCategoryLoansQuery.Loans1 {
    var totalCount: Int? = null
    var values: List<OrderedCategoryLoansQuery.Value1?>? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> totalCount = IntAdapter.fromJson(reader, customScalarAdapters)
        // The order of the wrappers matters. obj(true).nullable() applies to each element, and the
        // outer list().nullable() applies to the array. So both null entries and a null array are
        // accepted.
        1 -> values = OrderedCategoryValue1Adapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // If totalCount never appears, totalCount!! throws NullPointerException. values may be absent
    // and then stays null.
    return OrderedCategoryLoansQuery.Loans1(
      totalCount!!,
      values,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: OrderedCategoryLoansQuery.Loans1
  ) {
    writer.name("totalCount")
    IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
    writer.name("values")
    OrderedCategoryValue1Adapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.values)
  }
}
