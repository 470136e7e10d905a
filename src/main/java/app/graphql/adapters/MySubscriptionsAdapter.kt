/*
 * Converts MySubscriptionsQuery.MySubscriptions, a required list of subscription entries, with
 * each element handled by SubscriptionValueAdapter in both directions.
 */
package app.graphql.adapters

import h5.b_2
import h5.d_2
import h5.p_2
import l5.f_2
import l5.g_2
import org.lanralor.lending.network.queries.MySubscriptionsQuery

@Suppress(
    "Unused",
    "RemoveRedundantBackticks",
    "MemberVisibilityCanBePrivate",
    "PropertyName",
    "ClassName",
    "EnumEntryName",
    "RedundantVisibilityModifier",
    "RedundantUnitReturnType",
    "LocalVariableName",
    "RedundantSemicolon",
    "RedundantNullableReturnType",
)
internal object MySubscriptionsAdapter : b_2<MySubscriptionsQuery.MySubscriptions> {

  private val RESPONSE_NAMES: List<String> = listOf("values")

  override fun a(reader: f_2, customScalarAdapters: p_2): MySubscriptionsQuery.MySubscriptions {
    var values: List<MySubscriptionsQuery.Value>? = null

    while (true) {
      when (reader.D0(RESPONSE_NAMES)) {
        0 -> values = d_2.a(d_2.d(SubscriptionValueAdapter, false, 1, null)).a(reader, customScalarAdapters)
        else -> break
      }
    }

    // values!! makes the list mandatory: if index 0 is never seen, this throws
    // NullPointerException. An empty list passes and gives empty values.
    return MySubscriptionsQuery.MySubscriptions(
      values = values!!
    )
  }

  /**
   * Uses the same list wrapper as a(), so these are the two places to change if the element
   * adapter changes.
   */
  override fun b(writer: g_2, customScalarAdapters: p_2, value: MySubscriptionsQuery.MySubscriptions) {
    writer.l("values")
    d_2.a(d_2.d(SubscriptionValueAdapter, false, 1, null)).b(writer, customScalarAdapters, value.values)
  }
}
