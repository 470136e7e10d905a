/*
 * Describes a GraphQL query that asks the shop for a Braintree client token and can pass a
 * useCustomerId flag. The flag is the only variable. serializeVariables hands the query to a
 * generated adapter for writing. adapter() supplies the parser that turns the response into Data,
 * where both shop and getClientToken may be null.
 */
package org.lanralor.lending.network.queries

import app.graphql.adapters.BraintreeClientTokenDataAdapter
import app.graphql.adapters.BraintreeClientTokenQueryAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

class BraintreeClientTokenQuery(
  val useCustomerId: Optional<Boolean?> = Optional.Absent,
) : Query<BraintreeClientTokenQuery.Data> {
  override fun id(): String = "9c156f83f8ddb79a80b52b912be515fd7b7134f59a85007a4fce1ef0b036dd54"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "BraintreeClientToken"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    BraintreeClientTokenQueryAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = BraintreeClientTokenDataAdapter.obj()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BraintreeClientTokenQuery) return false
    if (useCustomerId != other.useCustomerId) return false
    return true
  }

  override fun hashCode(): Int = useCustomerId.hashCode()

  override fun toString(): String = "BraintreeClientTokenQuery(useCustomerId=$useCustomerId)"

  data class Data(
    val shop: Shop?,
  ) : Operation.Data

  data class Shop(
    val getClientToken: String?,
  )

  companion object {
    /**
     * The string is rebuilt on each access, and ${'$'} yields a literal dollar sign because a bare
     * $ would start a Kotlin string template.
     */
    val OPERATION_DOCUMENT: String
        get() =
        "query BraintreeClientToken(${'$'}useCustomerId: Boolean) { shop { getClientToken(useCustomerId: ${'$'}useCustomerId) } }"
  }
}
