/*
 * Defines a GraphQL query that fetches Contentful entries filtered only by contentType. Unlike
 * ContentfulEntriesQuery, the request carries no contentKey filter. contentType alone drives
 * serialization, equality, hashing and toString.
 */
package org.lanralor.lending.network.queries

import app.graphql.adapters.ContentfulEntriesLastUpdatedDataAdapter
import app.graphql.adapters.ContentfulEntriesLastUpdatedQueryAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

class ContentfulEntriesLastUpdatedQuery(
  val contentType: String,
) : Query<ContentfulEntriesLastUpdatedQuery.Data> {
  override fun id(): String = "57225fe88d960e9850d0b1074dc523bf9005168ac88fd387bca2a8513d30f95c"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "ContentfulEntriesLastUpdated"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ContentfulEntriesLastUpdatedQueryAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * Parses the response into Data through the generated adapter, and obj() wraps it as an adapter
   * for an object type.
   */
  override fun adapter(): Adapter<Data> = ContentfulEntriesLastUpdatedDataAdapter.obj()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ContentfulEntriesLastUpdatedQuery) return false
    if (contentType != other.contentType) return false
    return true
  }

  override fun hashCode(): Int = contentType.hashCode()

  override fun toString(): String = "ContentfulEntriesLastUpdatedQuery(contentType=$contentType)"

  data class Data(
    val contentful: Contentful?,
  ) : Operation.Data

  data class Contentful(
    val entries: Any?,
  )

  companion object {
    /**
     * The variable is declared String!, which matches the non-null Kotlin property, so a value is
     * always sent.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "query ContentfulEntriesLastUpdated(${'$'}contentType: String!) { contentful { entries(contentType: ${'$'}contentType) } }"
  }
}
