/*
 * Reads and writes OrderedCategoriesQuery.OrderedLoanChannel by branching on __typename. Reading
 * loops only for __typename, requires it, and then checks it against LoanChannel and against
 * RecLoanChannel via l_2.a. Each matching name triggers reader.E0 and a read through
 * AsLoanChannelAdapter or AsRecLoanChannelAdapter on the same reader. Writing emits __typename and
 * then each shape that is present.
 */
package app.graphql.adapters

import h5.b_2
import h5.d_2
import h5.l_2
import h5.p_2
import l5.f_2
import l5.g_2
import org.lanralor.lending.network.queries.OrderedCategoriesQuery

object OrderedLoanChannelAdapter : b_2<OrderedCategoriesQuery.OrderedLoanChannel> {
  private val RESPONSE_NAMES = listOf(
    "__typename"
  )

  override fun a(reader: f_2, customScalarAdapters: p_2): OrderedCategoriesQuery.OrderedLoanChannel {
    var __typename:  String? = null

    while (true) {
      when (reader.D0(RESPONSE_NAMES)) {
        0 -> __typename = d_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }

    // A response without __typename throws IllegalStateException with the message below, so
    // neither l_2.a test runs.
    check(__typename != null) {
      "__typename was not found"
    }

    var asLoanChannel: OrderedCategoriesQuery.AsLoanChannel? = null
    if (l_2.a(l_2.c("LoanChannel"), customScalarAdapters.c().c(), __typename, customScalarAdapters.c(), null)) {
      reader.E0()
      asLoanChannel = AsLoanChannelAdapter.a(reader, customScalarAdapters)
    }
    // This check is independent of the LoanChannel test above. If l_2.a accepts both names, both
    // shapes are filled in this order, each after its own E0 call. If it accepts neither, the
    // channel keeps only __typename.
    var asRecLoanChannel: OrderedCategoriesQuery.AsRecLoanChannel? = null
    if (l_2.a(l_2.c("RecLoanChannel"), customScalarAdapters.c().c(), __typename, customScalarAdapters.c(), null)) {
      reader.E0()
      asRecLoanChannel = AsRecLoanChannelAdapter.a(reader, customScalarAdapters)
    }
    return OrderedCategoriesQuery.OrderedLoanChannel(
      __typename = __typename,
      asLoanChannel = asLoanChannel,
      asRecLoanChannel = asRecLoanChannel
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: OrderedCategoriesQuery.OrderedLoanChannel) {
    writer.l("__typename")
    d_2.a.b(writer, customScalarAdapters, value.__typename)
    if (value.asLoanChannel != null) {
      AsLoanChannelAdapter.b(writer, customScalarAdapters, value.asLoanChannel)
    }
    if (value.asRecLoanChannel != null) {
      AsRecLoanChannelAdapter.b(writer, customScalarAdapters, value.asRecLoanChannel)
    }
  }
}
