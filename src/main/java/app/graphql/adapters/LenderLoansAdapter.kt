/*
 * Converts LenderLoansQuery.Loans to and from JSON. The object has a required integer totalCount
 * and an optional list of values that may be null. Each value is buffered and then read by
 * LenderLoansValueAdapter.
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
import org.lanralor.lending.network.queries.LenderLoansQuery

object LenderLoansAdapter : Adapter<LenderLoansQuery.Loans> {
  private val RESPONSE_NAMES = listOf(
    "totalCount",
    "values",
  )

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): LenderLoansQuery.Loans {
    var totalCount: Int? = null
    var values: List<LenderLoansQuery.Value?>? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // IntAdapter reads a JSON number. A null value here fails instead of leaving totalCount
        // null.
        0 -> totalCount = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> values = LenderLoansValueAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Worked case: {"values": []} gives an empty list but no totalCount, so totalCount!! throws.
    // values may be missing and then stays null.
    return LenderLoansQuery.Loans(
      totalCount!!,
      values,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LenderLoansQuery.Loans
  ) {
    writer.name("totalCount")
    IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
    writer.name("values")
    LenderLoansValueAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.values)
  }
}
