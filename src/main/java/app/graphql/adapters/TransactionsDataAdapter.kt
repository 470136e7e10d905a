/*
 * Reads and writes the top-level data of TransactionsQuery, which is a single optional my object
 * parsed by TransactionsMyAdapter. fromJson keeps reading while selectName returns 0. If the key
 * never came, it returns Data with my null.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import org.lanralor.lending.network.queries.TransactionsQuery

object TransactionsDataAdapter : Adapter<TransactionsQuery.Data> {
  private val RESPONSE_NAMES = listOf(
    "my",
  )

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): TransactionsQuery.Data {
    var my: TransactionsQuery.My? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(false) gives TransactionsMyAdapter the object's braces and streams its fields.
        // nullable() turns a JSON null into a null my.
        0 -> my = TransactionsMyAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return TransactionsQuery.Data(
      my,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: TransactionsQuery.Data,
  ) {
    writer.name("my")
    TransactionsMyAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.my)
  }
}
