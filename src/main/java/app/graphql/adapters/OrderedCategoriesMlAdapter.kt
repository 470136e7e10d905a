/*
 * Reads and writes OrderedCategoriesQuery.Ml, whose only field is a list of channels that may
 * contain null entries. Each entry goes through OrderedLoanChannelAdapter.
 */
package app.graphql.adapters

import h5.b_2
import h5.d_2
import h5.p_2
import l5.f_2
import l5.g_2
import org.lanralor.lending.network.queries.OrderedCategoriesQuery

object OrderedCategoriesMlAdapter : b_2<OrderedCategoriesQuery.Ml> {
  private val RESPONSE_NAMES = listOf(
    "orderedLoanChannels"
  )

  override fun a(reader: f_2, customScalarAdapters: p_2): OrderedCategoriesQuery.Ml {
    var orderedLoanChannels: List<OrderedCategoriesQuery.OrderedLoanChannel?>? = null

    while (true) {
      when (reader.D0(RESPONSE_NAMES)) {
        // The element adapter is d_2.c called with true, then wrapped by d_2.b and finally by
        // d_2.a. Method b uses the same chain. If the field is absent, the !! below throws
        // NullPointerException.
        0 -> orderedLoanChannels = d_2.a(d_2.b(d_2.c(OrderedLoanChannelAdapter, true))).a(reader, customScalarAdapters)
        else -> break
      }
    }
    return OrderedCategoriesQuery.Ml(
      orderedLoanChannels = orderedLoanChannels!!
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: OrderedCategoriesQuery.Ml) {
    writer.l("orderedLoanChannels")
    d_2.a(d_2.b(d_2.c(OrderedLoanChannelAdapter, true))).b(writer, customScalarAdapters, value.orderedLoanChannels)
  }
}
