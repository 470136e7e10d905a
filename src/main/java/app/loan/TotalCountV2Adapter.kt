/*
 * Converts the lender total of a loan details fragment between GraphQL JSON and
 * LoanDetailsFragment.LenderTotal. It carries one required integer, totalCount, and reads or
 * writes only that field inside an object the caller opens and closes.
 */
package app.loan

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

/** Adapter for mapping between GraphQL JSON and struct LenderTotal. */
object TotalCountV2Adapter : Adapter<LoanDetailsFragment.LenderTotal> {
    private val RESPONSE_NAMES = listOf("totalCount")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): LoanDetailsFragment.LenderTotal {
        var totalCount: Int? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A response without totalCount leaves the variable null, and the !! applied when
                // the result is built then throws instead of returning a value.
                0 -> totalCount = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> return LoanDetailsFragment.LenderTotal(
                    totalCount = totalCount!!
                )
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoanDetailsFragment.LenderTotal
    ) {
        with(writer) {
            name("totalCount")
            IntAdapter.toJson(this, customScalarAdapters, value.totalCount)
        }
    }
}
