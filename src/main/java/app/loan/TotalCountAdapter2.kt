/*
 * Converts the direct lender total of a loan details fragment between GraphQL JSON and
 * LoanDetailsFragment.DirectLenderTotal, whose only field is a required totalCount. Only that
 * field is read or written, so opening and closing the enclosing object is left to the caller.
 */
package app.loan

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

/** Adapter for mapping between GraphQL JSON and struct DirectLenderTotal. */
object TotalCountAdapter2 : Adapter<LoanDetailsFragment.DirectLenderTotal> {
    private val RESPONSE_NAMES = listOf("totalCount")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): LoanDetailsFragment.DirectLenderTotal {
        var totalCount: Int? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // totalCount starts as null, so if the field never appears before the loop ends,
                // the !! used to build the result throws a NullPointerException.
                0 -> totalCount = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> return LoanDetailsFragment.DirectLenderTotal(
                    totalCount = totalCount!!
                )
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoanDetailsFragment.DirectLenderTotal
    ) {
        with(writer) {
            name("totalCount")
            IntAdapter.toJson(this, customScalarAdapters, value.totalCount)
        }
    }
}
