/*
 * Defines a GraphQL query that fetches two things in one request: the Contentful entries of
 * content type uiSetting for a given contentKey, and whether the current user is a TorviDex
 * subscriber. contentKey is the only variable and alone drives equals, hashCode and toString, so
 * two queries for the same key compare equal.
 */
package org.lanralor.lending.network.queries

import app.graphql.adapters.CampaignDataAdapter
import app.graphql.adapters.CampaignQueryAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

class CampaignQuery(
  val contentKey: String,
) : Query<CampaignQuery.Data> {
  override fun id(): String = "ef227ef1da59ac7de3e4cb7beda65a109b392f3622e2cd649e337efe0139bf02"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "Campaign"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    CampaignQueryAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = CampaignDataAdapter.obj()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CampaignQuery) return false
    if (contentKey != other.contentKey) return false
    return true
  }

  override fun hashCode(): Int = contentKey.hashCode()

  override fun toString(): String = "CampaignQuery(contentKey=$contentKey)"

  data class Data(
    val contentful: Contentful?,
    val my: My?,
  ) : Operation.Data

  data class Contentful(
    val entries: Any?,
  )

  data class My(
    val torviDex: TorviDex?,
  )

  data class TorviDex(
    val isSubscriber: Boolean?,
  )

  companion object {
    val OPERATION_DOCUMENT: String
      get() =
        "query Campaign(${'$'}contentKey: String!) { contentful { entries(contentType: \"uiSetting\", contentKey: ${'$'}contentKey) } my { torviDex { isSubscriber } } }"
  }
}
