/*
 * Reads and writes UserBalancesQuery.UserStats, whose single field amount_outstanding is a custom
 * money scalar held as a String. Both directions look up the scalar adapter in
 * customScalarAdapters by MoneyScalar.moneyType, so the conversion depends on what the caller
 * registered there.
 */
package app.graphql.adapters

import api.schema.MoneyScalar
import h5.Adapter
import h5.CustomScalarAdapters
import h5.nullable
import l5.JsonReader
import l5.JsonWriter
import org.lanralor.lending.network.queries.UserBalancesQuery

object UserBalancesUserStatsAdapter : Adapter<UserBalancesQuery.UserStats> {
    private val RESPONSE_NAMES: List<String> = listOf("amount_outstanding")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserBalancesQuery.UserStats {
        // The Kotlin variable is amountOutstanding while the JSON key and the constructor
        // parameter are amount_outstanding.
        var amountOutstanding: String? = null
        while (true) {
            when (reader.selectName(
                RESPONSE_NAMES
            )) {
                0 -> amountOutstanding =
                    customScalarAdapters.responseAdapterFor<String>(MoneyScalar.moneyType).nullable()
                        .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return UserBalancesQuery.UserStats(
            amount_outstanding = amountOutstanding
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: UserBalancesQuery.UserStats,
    ) {
        writer.name("amount_outstanding")
        // Writing looks up the same adapter as reading, so both directions agree on the money
        // format.
        customScalarAdapters.responseAdapterFor<String>(MoneyScalar.moneyType).nullable().toJson(writer,
            customScalarAdapters, value.amount_outstanding)
    }
}
