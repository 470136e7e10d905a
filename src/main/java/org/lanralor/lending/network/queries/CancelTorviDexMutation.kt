/*
 * Defines a GraphQL mutation with no variables that cancels the TorviDex subscription under my and
 * reads back a nullable Boolean. Because the mutation holds no state, every instance is
 * interchangeable.
 */
package org.lanralor.lending.network.queries

import app.graphql.adapters.CancelTorviDexDataAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

class CancelTorviDexMutation : Mutation<CancelTorviDexMutation.Data> {
  override fun id(): String = "5cd95aa7c625cf081398ecdcb164695b164dafdd8e72920aa3a4873ba37c6562"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "CancelTorviDex"

  /**
   * Nothing is written because the document declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // do nothing
  }

  override fun adapter(): Adapter<Data> = CancelTorviDexDataAdapter.obj()

  /**
   * Any instance of this final class equals any other, and hashCode comes from the class itself,
   * so the two agree.
   */
  override fun equals(other: Any?): Boolean =
      other != null && other::class == CancelTorviDexMutation::class

  override fun hashCode(): Int = CancelTorviDexMutation::class.hashCode()

  data class Data(
    val my: My?,
  ) : Operation.Data

  data class My(
    val cancelTorviDex: Boolean?,
  )

  companion object {
    val OPERATION_DOCUMENT: String
      get() =
        "mutation CancelTorviDex { my { cancelTorviDex } }"
  }
}
