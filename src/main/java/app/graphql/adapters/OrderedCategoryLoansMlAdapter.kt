/*
 * Converts the ml object of OrderedCategoryLoansQuery. Its one field, getOrderedChannelsByIds, is
 * a list that must be present, although any element may be null; non-null elements go through
 * OrderedChannelsByIdAdapter.
 */
package app.graphql.adapters

import h5.Adapter
import h5.Adapters
import h5.CustomScalarAdapters
import l5.JsonReader
import l5.JsonWriter
import org.lanralor.lending.network.queries.OrderedCategoryLoansQuery

object OrderedCategoryLoansMlAdapter : Adapter<OrderedCategoryLoansQuery.Ml> {
    override fun fromJson(reader:JsonReader, customScalarAdapters:CustomScalarAdapters)
            : OrderedCategoryLoansQuery.Ml {
        var getOrderedChannelsByIds:List<OrderedCategoryLoansQuery.GetOrderedChannelsById?>? = null
        while(true)  {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Unlike the other list fields in this package, the outer list has no nullable
                // wrapper, so only its elements may be null.
                0 -> getOrderedChannelsByIds =
                        Adapters.list(Adapters.nullable(Adapters.obj(OrderedChannelsByIdAdapter,
                        true))).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If the field never appears, the !! throws NullPointerException rather than returning Ml
        // with an empty list.
        return OrderedCategoryLoansQuery.Ml(getOrderedChannelsByIds = getOrderedChannelsByIds!!)
    }

    override fun toJson(writer:JsonWriter, customScalarAdapters:CustomScalarAdapters,
            value:OrderedCategoryLoansQuery.Ml) {
        writer.name("getOrderedChannelsByIds")
        Adapters.list(Adapters.nullable(Adapters.obj(OrderedChannelsByIdAdapter,
            true))).toJson(writer, customScalarAdapters, value.getOrderedChannelsByIds)
    }

    /**
     * The single entry gives index 0 for the loop above.
     */
    private val RESPONSE_NAMES:List<String> = listOf("getOrderedChannelsByIds")
}
