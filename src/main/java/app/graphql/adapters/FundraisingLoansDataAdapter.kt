/*
 * Maps the top-level data of the fundraising loans query, which holds one nullable
 * fundraisingLoans object. Both directions hand the nested object to FundraisingLoansAdapter,
 * wrapped with obj(), which opens and closes the JSON object around it, and nullable(), which
 * passes JSON null through as Kotlin null.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import org.lanralor.lending.network.queries.FundraisingLoansQuery

object FundraisingLoansDataAdapter : Adapter<FundraisingLoansQuery.Data> {
    private val FIELD_NAMES = listOf("fundraisingLoans")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FundraisingLoansQuery.Data {
        var fundraisingLoans: FundraisingLoansQuery.FundraisingLoans? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // A response without fundraisingLoans, or with it set to null, still yields a Data
                // whose fundraisingLoans is null.
                0 -> fundraisingLoans = FundraisingLoansAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }


        return FundraisingLoansQuery.Data(
            fundraisingLoans = fundraisingLoans
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: FundraisingLoansQuery.Data,
    ) {
        writer.name("fundraisingLoans")
        FundraisingLoansAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.fundraisingLoans)
    }
}
