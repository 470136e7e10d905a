/*
 * Describes a GraphQL query named DonationAppeal that takes one required contentKey.
 * serializeVariables passes the instance to DonationAppealQueryAdapter, document() returns the
 * query text, and adapter() supplies DonationAppealDataAdapter to read the response into Data.
 * Data has two independent nullable branches: contentful, whose entries arrive untyped, and
 * general, which nests through General and KivaStats down to LatestDonationCampaign with its
 * raised and target amounts. Every level is nullable, so reaching the amounts needs a null check
 * at each step.
 */
package org.lanralor.lending.network.queries

import app.graphql.adapters.DonationAppealDataAdapter
import app.graphql.adapters.DonationAppealQueryAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

/**
 * contentKey is the only variable, so it alone decides equality, hashing and the JSON written for
 * variables.
 */
class DonationAppealQuery(
  val contentKey: String
) : Query<DonationAppealQuery.Data> {
  /**
   * @return The [Adapter] responsible for adapting the response
   */
  override fun adapter(): Adapter<Data> = DonationAppealDataAdapter.obj()
  override fun document(): String = OPERATION_DOCUMENT
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DonationAppealQuery) return false
    if (contentKey != other.contentKey) return false
    return true
  }

  override fun hashCode(): Int = contentKey.hashCode()
  /**
   * @return A unique ID for the operation
   */
  override fun id(): String = "b0cb8c157a84e78a5c71e946065c6da34354a60e83cfdd36eba6a8f4c470f5ba"
  override fun name(): String = "DonationAppeal"
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    DonationAppealQueryAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun toString(): String = "DonationAppealQuery(contentKey=$contentKey)"
  data class Data(
    val contentful: Contentful?,
    val general: General?
  ) : Operation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (contentful != other.contentful) return false
      if (general != other.general) return false
      return true
    }

    /**
     * A null branch contributes 0, so with both branches null the result is 31 * 0 + 0 = 0.
     */
    override fun hashCode(): Int {
      var result: Int = contentful.hashCode()
      result = 31 * result  + general.hashCode()
      return result
    }

    override fun toString(): String = "Data(contentful=$contentful, general=$general)"

  }

  /**
   * The query selects entries with no sub-fields, so its value is held as Any? and a caller must
   * cast it before use.
   */
  data class Contentful(
    val entries: Any?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Contentful) return false
      if (entries != other.entries) return false
      return true
    }

    /**
     * Null entries hash to 0, the same as a Contentful whose entries value itself hashes to 0.
     */
    override fun hashCode(): Int = entries.hashCode()
    override fun toString(): String = "Contentful(entries=$entries)"
  }

  data class General(
    val kivaStats: KivaStats?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is General) return false
      if (kivaStats != other.kivaStats) return false
      return true
    }

    override fun hashCode(): Int = kivaStats.hashCode()
    override fun toString(): String = "General(kivaStats=$kivaStats)"
  }

  data class KivaStats(
    val latestDonationCampaign: LatestDonationCampaign?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is KivaStats) return false
      if (latestDonationCampaign != other.latestDonationCampaign) return false
      return true
    }

    override fun hashCode(): Int = latestDonationCampaign.hashCode()
    override fun toString(): String = "KivaStats(latestDonationCampaign=$latestDonationCampaign)"
  }

  /**
   * The property names keep the snake_case field names from the query text, and both amounts are
   * nullable Doubles.
   */
  data class LatestDonationCampaign(
    val amount_raised: Double?,
    val target_amount: Double?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LatestDonationCampaign) return false
      if (amount_raised != other.amount_raised) return false
      if (target_amount != other.target_amount) return false
      return true
    }

    /**
     * For example, amount_raised 0.0 hashes to 0 and a null target_amount adds 0, giving 31 * 0 +
     * 0 = 0.
     */
    override fun hashCode(): Int {
      var result: Int = amount_raised.hashCode()
      result = 31 * result  + target_amount.hashCode()
      return result
    }

    override fun toString(): String =
        "LatestDonationCampaign(amount_raised=$amount_raised, target_amount=$target_amount)"
  }

  companion object {
    /**
     * Only contentKey is a variable; contentType is fixed to the escaped literal "uiSetting", and
     * the getter rebuilds the string on each access.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "query DonationAppeal(${'$'}contentKey: String!) { contentful { entries(contentType: \"uiSetting\", contentKey: ${'$'}contentKey) } general { kivaStats { latestDonationCampaign { amount_raised target_amount } } } }"
  }
}
