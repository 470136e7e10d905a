/*
 * Defines a GraphQL query that fetches Contentful entries matching both a contentType and a
 * contentKey, leaving the entries payload untyped as Any?. Both constructor values become
 * variables and are serialized by the generated adapter. Together they define equality, hashing
 * and toString, so two queries match only when both strings match.
 */
package org.lanralor.lending.network.queries

import app.graphql.adapters.ContentfulDataAdapter
import app.graphql.adapters.ContentfulEntriesQueryAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

class ContentfulEntriesQuery(
  val contentType: String,
  val contentKey: String,
) : Query<ContentfulEntriesQuery.Data> {
  override fun id(): String = "8c15b0b1ec7e337d4e3c5d6ae6f3e2eac07e1f5f2c87a588f0301196fbc5193b"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "ContentfulEntries"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ContentfulEntriesQueryAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = ContentfulDataAdapter.obj()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ContentfulEntriesQuery) return false
    if (contentType != other.contentType) return false
    if (contentKey != other.contentKey) return false
    return true
  }

  /**
   * Combines the two hashes with a multiplier of 31 so that swapping the values usually changes
   * the result. For example, hashes 1 and 2 give 31*1+2=33, while 2 and 1 give 64.
   */
  override fun hashCode(): Int {
    var result = contentType.hashCode()
    result = 31 * result + contentKey.hashCode()
    return result
  }

  override fun toString(): String =
      "ContentfulEntriesQuery(contentType=$contentType, contentKey=$contentKey)"

  data class Data(
    val contentful: Contentful?,
  ) : Operation.Data

  data class Contentful(
    val entries: Any?,
  )

  companion object {
    /**
     * Both variables are declared String!, so neither can be omitted, which matches the non-null
     * constructor parameters.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "query ContentfulEntries(${'$'}contentType: String!, ${'$'}contentKey: String!) { contentful { entries(contentType: ${'$'}contentType, contentKey: ${'$'}contentKey) } }"
  }
}
