/*
 * Reads and writes the basket totals object, which carries its "__typename" plus fields defined by
 * a shared fragment. fromJson first scans the object for __typename, then rewinds the reader so
 * that FragmentsAdapter can pass the same object, from its first field, to BalanceTotalsAdapter.
 * Both results go into one Totals value. toJson writes __typename and then the fragment's fields
 * into the same object with no nesting, so the output has the same shape as the response.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.loan.BalanceTotalsAdapter
import org.lanralor.lending.network.queries.BasketQuery

internal object TotalsAdapter : Adapter<BasketQuery.Totals> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BasketQuery.Totals {
        var ___typename: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Fragments are read again from the start of the same object
        reader.rewind()
        val fragments = FragmentsAdapter.fromJson(reader, customScalarAdapters)
        // __typename is required; if it is missing, the !! throws NullPointerException after the
        // fragment has already been read.
        return BasketQuery.Totals(
                __typename = ___typename!!,
                fragments = fragments
        )
    }

    override
    fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BasketQuery.Totals) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // The fragment writes its fields directly after __typename, inside the braces the caller
        // opened.
        FragmentsAdapter.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object FragmentsAdapter : Adapter<BasketQuery.Totals.Fragments> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BasketQuery.Totals.Fragments {
            reader.rewind()

            val shopTotals = BalanceTotalsAdapter.fromJson(reader, customScalarAdapters)

            return BasketQuery.Totals.Fragments(
                    shopTotals = shopTotals
            )
        }

        override
        fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BasketQuery.Totals.Fragments) {
            BalanceTotalsAdapter.toJson(writer, customScalarAdapters, value.shopTotals)
        }
    }
}
