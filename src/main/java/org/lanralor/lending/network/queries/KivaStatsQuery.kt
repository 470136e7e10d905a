/*
 * Describes a GraphQL query with no variables that reads site-wide counts and the repayment rate.
 * KivaStatsDataAdapter parses the reply into Data, and serializeVariables writes nothing.
 */
package org.lanralor.lending.network.queries

import app.graphql.adapters.KivaStatsDataAdapter
import h5.b_2
import h5.d_2
import h5.e0_2
import h5.i0_2
import h5.p_2
import l5.g_2

/**
 * This is a plain class with no properties, so equals and hashCode are overridden to make all
 * instances count as equal.
 */
class KivaStatsQuery : i0_2<KivaStatsQuery.Data> {
    override fun id(): String = "28b951a04e4e69e98a91080f9a036ff48bb54aea982cb1c9e6e674e65927d6c9"

    override fun name(): String = "KivaStats"

    override fun document(): String = OPERATION_DOCUMENT

    override fun adapter(): b_2<Data> = d_2.d(KivaStatsDataAdapter, false, 1, null)

    override fun serializeVariables(writer: g_2, customScalarAdapters: p_2) {
        // no-op
    }

    override fun equals(other: Any?): Boolean = other != null && other::class == KivaStatsQuery::class

    /**
     * Hashing the class object gives every instance the same hash, which keeps hashCode consistent
     * with equals.
     */
    override fun hashCode(): Int = KivaStatsQuery::class.hashCode()

    data class Data(
        val general: General?
    ) : e0_2.a_2

    data class General(
        val kivaStats: KivaStats?
    )

    /**
     * Each figure is nullable on its own, so callers must handle any missing value separately.
     */
    data class KivaStats(
        val numBorrowers: Int?,
        val numLenders: Int?,
        val numCountries: Int?,
        val amountFunded: Int?,
        val repaymentRate: Double?
    )

    companion object {
        val OPERATION_DOCUMENT: String
            get() =
                "query KivaStats { general { kivaStats { numBorrowers numLenders numCountries amountFunded repaymentRate } } }"
    }
}
