/*
 * Turns hero-channel query data into its id, throwing IllegalStateException when no channel
 * exists.
 */
package app.loans.data

import org.lanralor.lending.network.queries.HeroLoanChannelQuery

object HeroChannelIdExtractor : (HeroLoanChannelQuery.Data) -> Int {
    override fun invoke(data: HeroLoanChannelQuery.Data): Int = data.ml.heroChannel?.id ?: error("No hero loan channel found")
}
