/*
 * Reads and writes FeaturedLoansDataQuery.FeaturedLoanChannel, whose shape is chosen by its
 * __typename. Reading first loops for __typename and requires it. It then tests the name against
 * LoanChannel and against RecLoanChannel via l_2.a. For each match it calls reader.E0 and reads
 * that shape with FeaturedLoansAsLoanChannelAdapter or FeaturedLoansAsRecLoanChannelAdapter.
 * Writing emits __typename and then every shape that is non-null.
 */
package app.graphql.adapters

import h5.b_2
import h5.d_2
import h5.l_2
import h5.p_2
import l5.f_2
import l5.g_2
import org.lanralor.lending.network.queries.FeaturedLoansDataQuery

object FeaturedLoanChannelAdapter : b_2<FeaturedLoansDataQuery.FeaturedLoanChannel> {
  private val RESPONSE_NAMES = listOf(
    "__typename"
  )

  override fun a(reader: f_2, customScalarAdapters: p_2): FeaturedLoansDataQuery.FeaturedLoanChannel {
    var __typename:  String? = null

    while (true) {
      when (reader.D0(RESPONSE_NAMES)) {
        0 -> __typename = d_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }

    // If no __typename was read, this throws IllegalStateException with the message below before
    // any type test runs.
    check(__typename != null) {
      "__typename was not found"
    }

    var asLoanChannel: FeaturedLoansDataQuery.AsLoanChannel? = null
    if (l_2.a(l_2.c("LoanChannel"), customScalarAdapters.c().c(), __typename, customScalarAdapters.c(), null)) {
      reader.E0()
      asLoanChannel = FeaturedLoansAsLoanChannelAdapter.a(reader, customScalarAdapters)
    }
    // This test is a separate if, not an else-if. When l_2.a returns true for both names, both
    // shapes are read, with E0 called again before the second read. When neither name matches,
    // both shapes stay null.
    var asRecLoanChannel: FeaturedLoansDataQuery.AsRecLoanChannel? = null
    if (l_2.a(l_2.c("RecLoanChannel"), customScalarAdapters.c().c(), __typename, customScalarAdapters.c(), null)) {
      reader.E0()
      asRecLoanChannel = FeaturedLoansAsRecLoanChannelAdapter.a(reader, customScalarAdapters)
    }
    return FeaturedLoansDataQuery.FeaturedLoanChannel(
      __typename = __typename,
      asLoanChannel = asLoanChannel,
      asRecLoanChannel = asRecLoanChannel
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: FeaturedLoansDataQuery.FeaturedLoanChannel) {
    writer.l("__typename")
    d_2.a.b(writer, customScalarAdapters, value.__typename)
    if (value.asLoanChannel != null) {
      FeaturedLoansAsLoanChannelAdapter.b(writer, customScalarAdapters, value.asLoanChannel)
    }
    if (value.asRecLoanChannel != null) {
      FeaturedLoansAsRecLoanChannelAdapter.b(writer, customScalarAdapters, value.asRecLoanChannel)
    }
  }
}
