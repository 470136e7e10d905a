/*
 * Reads and writes the KivaStats object of the stats query: four integer counts and a double
 * repaymentRate, all nullable. fromJson fills each field as its name comes up and constructs
 * KivaStats after the loop. toJson emits the five names in the same order as FIELD_NAMES.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import org.lanralor.lending.network.queries.KivaStatsQuery

object KivaStatsAdapter : Adapter<KivaStatsQuery.KivaStats> {
    /**
     * A name's position in this list selects its when branch: index 3 is amountFunded, read as an
     * Int, and index 4 is repaymentRate, the only Double.
     */
    private val FIELD_NAMES = listOf("numBorrowers", "numLenders", "numCountries", "amountFunded", "repaymentRate")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): KivaStatsQuery.KivaStats {
        var numBorrowers: Int? = null
        var numLenders: Int? = null
        var numCountries: Int? = null
        var amountFunded: Int? = null
        var repaymentRate: Double? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // Any of the five fields may be absent or null, since none is required here, so an
                // empty object {} yields KivaStats with every property null.
                0 -> numBorrowers = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> numLenders = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                2 -> numCountries = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                // amountFunded is decoded as an Int, like the three counts, not as a money scalar
                // or a Double.
                3 -> amountFunded = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                4 -> repaymentRate = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }


        return KivaStatsQuery.KivaStats(
            numBorrowers = numBorrowers,
            numLenders = numLenders,
            numCountries = numCountries,
            amountFunded = amountFunded,
            repaymentRate = repaymentRate
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: KivaStatsQuery.KivaStats) {
        writer.name("numBorrowers")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.numBorrowers)

        writer.name("numLenders")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.numLenders)

        writer.name("numCountries")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.numCountries)

        writer.name("amountFunded")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.amountFunded)

        writer.name("repaymentRate")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.repaymentRate)
    }
}
