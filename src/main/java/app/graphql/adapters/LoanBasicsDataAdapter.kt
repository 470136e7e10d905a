/*
 * Reads and writes the data root of LoanBasicsQuery, whose only field, lend, is an optional object
 * parsed by LoanBasicsLendAdapter. A missing or null lend leaves Data.lend null, and toJson always
 * writes the lend key, using null when there is no value.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import org.lanralor.lending.network.queries.LoanBasicsQuery

object LoanBasicsDataAdapter : Adapter<LoanBasicsQuery.Data> {
    private val FIELD_NAMES =
        listOf(
            "lend",
        )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): LoanBasicsQuery.Data {
        var lend: LoanBasicsQuery.Lend? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // obj() opens and closes the lend object around LoanBasicsLendAdapter's own field
                // loop. nullable() returns null for a JSON null without calling it.
                0 -> lend = LoanBasicsLendAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return LoanBasicsQuery.Data(
            lend,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoanBasicsQuery.Data,
    ) {
        writer.name("lend")
        LoanBasicsLendAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.lend)
    }
}
