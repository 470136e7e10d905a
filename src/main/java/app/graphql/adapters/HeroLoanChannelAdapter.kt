/*
 * Reads and writes the wrapper object of HeroLoanChannelQuery that holds heroChannel, handing the
 * nested channel to HeroChannelAdapter in both directions.
 */
package app.graphql.adapters

import org.lanralor.lending.network.queries.HeroLoanChannelQuery

object HeroLoanChannelAdapter : h5.b_2<HeroLoanChannelQuery.Ml> {
    private val RESPONSE_NAMES = listOf("heroChannel")
    override fun a(reader: l5.f_2, customScalarAdapters: h5.p_2): HeroLoanChannelQuery.Ml {
        var heroChannel: HeroLoanChannelQuery.HeroChannel? = null
        // With one response name, the loop repeats only while the reader reports index 0. If
        // heroChannel never appears, the loop exits at once and Ml is built with null.
        while (reader.D0(RESPONSE_NAMES) == 0) {
            heroChannel = h5.d_2.b(h5.d_2.d(HeroChannelAdapter, false)).a(
                reader,
                customScalarAdapters
            )
        }
        return HeroLoanChannelQuery.Ml(heroChannel)
    }

    override fun b(writer: l5.g_2, customScalarAdapters: h5.p_2, value: HeroLoanChannelQuery.Ml) {
        writer.l("heroChannel")
        h5.d_2.b(h5.d_2.d(HeroChannelAdapter, false)).b(
            writer,
            customScalarAdapters,
            value.heroChannel
        )
    }
}
