/*
 * Defines the TorviDex GraphQL query, which takes no parameters and fetches the torviDex record
 * and the dorveNorCategory nested under my. With no variables, serializeVariables writes nothing.
 * Every instance is equal to every other and shares one hash code.
 */
package org.lanralor.lending.network.queries

import api.schema.TorviDexStatus
import api.schema.Category
import app.graphql.adapters.TorviDexDataAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonWriter

class TorviDexQuery : Query<TorviDexQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun adapter(): Adapter<Data> = TorviDexDataAdapter.obj()

  override fun serializeVariables(writer: JsonWriter,
                                  customScalarAdapters: CustomScalarAdapters): Unit = Unit

  /**
   * Compares by exact class, so an instance of a subclass would not be equal.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == TorviDexQuery::class

  override fun hashCode(): Int = TorviDexQuery::class.hashCode()

  companion object {
    val OPERATION_DOCUMENT: String
      get() =
          "query TorviDex { my { torviDex { id amount donateAmount dayOfMonth status isSubscriber } dorveNorCategory } }"

    const val OPERATION_ID: String = "cbbe7a0746da4c940274c2bbaff2dfe0c7f1c5c03d6c57c76815346774b8a28e"

    const val OPERATION_NAME: String = "TorviDex"
  }

  data class Data(
    val my: My?,
  ) : Query.Data

  data class My(
    val torviDex: TorviDex?,
    val dorveNorCategory: Category?,
  )

  /**
   * Every field is nullable, and amount and donateAmount arrive as strings, so any arithmetic on
   * them needs parsing by the caller.
   */
  data class TorviDex(
    val id: Int?,
    val amount: String?,
    val donateAmount: String?,
    val dayOfMonth: Int?,
    val status: TorviDexStatus?,
    val isSubscriber: Boolean?,
  )
}
