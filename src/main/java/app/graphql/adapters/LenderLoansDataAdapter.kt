/*
 * Reads and writes the top-level data of LenderLoansQuery, which is a single optional my object
 * parsed by LenderLoansMyAdapter. fromJson stops at the first selectName result other than 0. If
 * the key never appeared, it returns Data with my null.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import org.lanralor.lending.network.queries.LenderLoansQuery

object LenderLoansDataAdapter : Adapter<LenderLoansQuery.Data> {
  private val RESPONSE_NAMES = listOf(
    "my",
  )

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): LenderLoansQuery.Data {
    var my: LenderLoansQuery.My? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(false) reads the nested object as a stream with no buffering. nullable() lets the
        // JSON value be null.
        0 -> my = LenderLoansMyAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return LenderLoansQuery.Data(
      my,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LenderLoansQuery.Data,
  ) {
    writer.name("my")
    LenderLoansMyAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.my)
  }
}
