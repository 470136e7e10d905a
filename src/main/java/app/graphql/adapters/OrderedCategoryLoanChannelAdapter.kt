/*
 * Converts OrderedCategoryLoansQuery.AsLoanChannel to and from JSON with three keys: a required
 * __typename, a nullable name and a nullable loans object handled by OrderedCategoryLoansAdapter2.
 * fromJson collects whichever keys appear, in any order, then builds the value; toJson writes all
 * three in RESPONSE_NAMES order.
 */
package app.graphql.adapters

import h5.Adapter
import h5.CustomScalarAdapters
import h5.NullableStringAdapter
import h5.StringAdapter
import h5.nullable
import h5.obj
import l5.JsonReader
import l5.JsonWriter
import org.lanralor.lending.network.queries.OrderedCategoryLoansQuery

object OrderedCategoryLoanChannelAdapter : Adapter<OrderedCategoryLoansQuery.AsLoanChannel> {
    /**
     * Branches 0, 1 and 2 below are matched against these positions, so reordering the list means
     * reordering the branches.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "name", "loans")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OrderedCategoryLoansQuery.AsLoanChannel {
        var __typename: String? = null
        var name: String? = null
        var loans: OrderedCategoryLoansQuery.Loans? = null
        while (true) {
            when (reader.selectName(
                RESPONSE_NAMES
            )) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> loans =
                    OrderedCategoryLoansAdapter2.obj().nullable().fromJson(reader,
                        customScalarAdapters)
                else -> break
            }
        }
        // If __typename never appeared, __typename!! throws NullPointerException; a missing name
        // or loans simply stays null.
        return OrderedCategoryLoansQuery.AsLoanChannel(
            __typename = __typename!!,
            name = name,
            loans = loans
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: OrderedCategoryLoansQuery.AsLoanChannel,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("loans")
        OrderedCategoryLoansAdapter2.obj().nullable().toJson(writer, customScalarAdapters,
            value.loans)
    }
}
