/*
 * Reads and writes the loans page of OrderedCategoryLoansQuery: a required totalCount and an
 * optional list of possibly-null values, each decoded by OrderedCategoryValueAdapter3. The shape
 * mirrors BasketCreditsAdapter, but the element adapter is built with obj(..., true) in both
 * directions.
 */
package app.graphql.adapters

import h5.Adapter
import h5.Adapters
import h5.CustomScalarAdapters
import l5.JsonReader
import l5.JsonWriter
import org.lanralor.lending.network.queries.OrderedCategoryLoansQuery

object OrderedCategoryLoansAdapter2 : Adapter<OrderedCategoryLoansQuery.Loans> {
    override fun fromJson(reader:JsonReader, customScalarAdapters:CustomScalarAdapters) : OrderedCategoryLoansQuery.Loans {
        var totalCount:Int? = null
        var values:List<OrderedCategoryLoansQuery.Value?>? = null
        while(true)  {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> totalCount = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
                // The list may be null and its elements may be null, so a response of values:
                // [null] gives a one-element list holding null.
                1 -> values = Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(OrderedCategoryValueAdapter3, true)))).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // totalCount carries !!, so a page without it throws NullPointerException, while values
        // may stay null.
        return OrderedCategoryLoansQuery.Loans(totalCount = totalCount!!, values = values)
    }

    override fun toJson(writer:JsonWriter, customScalarAdapters:CustomScalarAdapters, value:OrderedCategoryLoansQuery.Loans) {
        writer.name("totalCount")
        Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
        writer.name("values")
        Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(OrderedCategoryValueAdapter3, true)))).toJson(writer, customScalarAdapters, value.values)
    }

    /**
     * Positions 0 and 1 must line up with the branches in fromJson.
     */
    private val RESPONSE_NAMES:List<String> = listOf("totalCount", "values")
}
