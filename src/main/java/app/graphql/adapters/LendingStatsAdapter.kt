/*
 * Converts the lendingStats object of UserStatsQuery to and from JSON. It reads three optional
 * fields: a money amount decoded by whichever adapter customScalarAdapters holds for
 * MoneyScalar.moneyType, an Int percentile, and a nested lentTo object delegated to
 * UserStatsLentToAdapter. toJson writes the three fields back in the same order, using the same
 * adapter for each field as reading does.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import api.schema.MoneyScalar
import org.lanralor.lending.network.queries.UserStatsQuery

object LendingStatsAdapter : Adapter<UserStatsQuery.LendingStats> {
    private val FIELD_NAMES =
        listOf(
            "totalAmountDeposited",
            "amountLentPercentile",
            "lentTo",
        )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): UserStatsQuery.LendingStats {
        var totalAmountDeposited: String? = null
        var amountLentPercentile: Int? = null
        var lentTo: UserStatsQuery.LentTo? = null
        // Fields may come in any order. Each matched name fills its own variable, and the loop
        // ends on the first selectName result outside 0..2.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // The Money adapter is looked up in customScalarAdapters under
                // MoneyScalar.moneyType, and the amount is kept as a String. nullable() lets
                // a JSON null through.
                0 -> totalAmountDeposited = customScalarAdapters.responseAdapterFor<String>(MoneyScalar.moneyType).nullable().fromJson(reader, customScalarAdapters)
                1 -> amountLentPercentile = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                2 -> lentTo = UserStatsLentToAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return UserStatsQuery.LendingStats(
            totalAmountDeposited,
            amountLentPercentile,
            lentTo,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UserStatsQuery.LendingStats,
    ) {
        writer.name("totalAmountDeposited")
        // The same registered money adapter is looked up again for writing, so it is given the
        // kind of value it produced when reading. A null amount is written as JSON null through
        // nullable().
        customScalarAdapters.responseAdapterFor<String>(MoneyScalar.moneyType).nullable().toJson(writer, customScalarAdapters, value.totalAmountDeposited)
        writer.name("amountLentPercentile")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.amountLentPercentile)
        writer.name("lentTo")
        UserStatsLentToAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.lentTo)
    }
}
