/*
 * Defines a GraphQL mutation that checks out the basket named by basketId and returns the shop's
 * checkout field as a nullable Int. basketId is the only variable. It is serialized through the
 * generated adapter and is the sole basis of equals, hashCode and toString, so two mutations for
 * the same basket compare equal.
 */
package org.lanralor.lending.network.queries

import app.graphql.adapters.CheckoutDataAdapter
import app.graphql.adapters.CheckoutMutationAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

class CheckoutMutation(
  val basketId: String,
) : Mutation<CheckoutMutation.Data> {
  override fun id(): String = "d21c939358461593457a1b2a40677a98c100057c903067e31110158dafa6f484"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "Checkout"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    CheckoutMutationAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = CheckoutDataAdapter.obj()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CheckoutMutation) return false
    if (basketId != other.basketId) return false
    return true
  }

  override fun hashCode(): Int = basketId.hashCode()

  override fun toString(): String = "CheckoutMutation(basketId=$basketId)"

  data class Data(
    val shop: Shop?,
  ) : Operation.Data

  data class Shop(
    val checkout: Int?,
  )

  companion object {
    val OPERATION_DOCUMENT: String
      get() =
        "mutation Checkout(${'$'}basketId: String!) { shop(basketId: ${'$'}basketId) { checkout } }"
  }
}
