/*
 * Turns what the reader yields into a MySubscriptionsQuery.Category and writes one back under the
 * same four names. Reading fills nullable locals in whatever order the loop hands them back, then
 * builds the object once the loop ends; writing emits each name and then its value, in a fixed
 * order.
 */
package app.graphql.adapters

import h5.b_2
import h5.d_2
import h5.p_2
import l5.f_2
import l5.g_2
import org.lanralor.lending.network.queries.MySubscriptionsQuery

object CategoryAdapter : b_2<MySubscriptionsQuery.Category> {
  override fun a(reader: f_2, customScalarAdapters: p_2): MySubscriptionsQuery.Category {
    var subscriptionType: String? = null
    var name: String? = null
    var description: String? = null
    var contentfulEntry: MySubscriptionsQuery.ContentfulEntry? = null
    while (true) {
      // Branch numbers match positions in RESPONSE_NAMES, so reordering that list without the
      // branches would put values into the wrong variables.
      when (reader.D0(RESPONSE_NAMES)) {
        0 -> subscriptionType = d_2.a.a(reader, customScalarAdapters)
        1 -> name = d_2.a.a(reader, customScalarAdapters)
        2 -> description = d_2.a.a(reader, customScalarAdapters)
        3 -> contentfulEntry = d_2.b(d_2.d(ContentfulEntryAdapter, false, 1, null)).a(reader, customScalarAdapters)
        else -> break
      }
    }

    // The three String fields are asserted with !!, so a response that never supplied one throws
    // NullPointerException here, while contentfulEntry may stay null.
    return MySubscriptionsQuery.Category(
      subscriptionType = subscriptionType!!,
      name = name!!,
      description = description!!,
      contentfulEntry = contentfulEntry
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: MySubscriptionsQuery.Category) {
    writer.l("subscriptionType")
    d_2.a.b(writer, customScalarAdapters, value.subscriptionType)
    writer.l("name")
    d_2.a.b(writer, customScalarAdapters, value.name)
    writer.l("description")
    d_2.a.b(writer, customScalarAdapters, value.description)
    writer.l("contentfulEntry")
    d_2.b(d_2.d(ContentfulEntryAdapter, false, 1, null)).b(writer, customScalarAdapters, value.contentfulEntry)
  }

  private val RESPONSE_NAMES = listOf("subscriptionType", "name", "description", "contentfulEntry")
}
