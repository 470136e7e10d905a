/*
 * Decodes a channel result that may be one of two concrete types: it reads __typename first, then
 * lets each matching type adapter read the whole object. The result holds the type name plus
 * asLoanChannel and asRecLoanChannel, each non-null only when its type check passed. toJson writes
 * __typename, then lets each present variant write its own fields into the same object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes
import org.lanralor.lending.network.queries.OrderedCategoryLoansQuery

object OrderedChannelsByIdAdapter : Adapter<OrderedCategoryLoansQuery.GetOrderedChannelsById> {
    private val FIELD_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderedCategoryLoansQuery.GetOrderedChannelsById {
        var asLoanChannel: OrderedCategoryLoansQuery.AsLoanChannel? = null
        var asRecLoanChannel: OrderedCategoryLoansQuery.AsRecLoanChannel? = null
        var __typename: String? = null

        // Only __typename is captured on this pass. The other fields are consumed later by the
        // variant adapters, after rewind.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Without a type name no variant can be chosen, so a response missing __typename fails
        // here rather than yielding an empty result.
        if (__typename == null) {
            throw IllegalStateException("__typename was not found")
        }

        // Each matching fragment reads the same object again from the start
        if (possibleTypes("LoanChannel").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            asLoanChannel = OrderedCategoryLoanChannelAdapter.fromJson(reader, customScalarAdapters)
        } else {
            asLoanChannel = null
        }

        // This check runs independently of the first, so if __typename passes both possibleTypes
        // checks, both variants are filled; if it passes neither, both stay null.
        if (possibleTypes("RecLoanChannel").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            asRecLoanChannel = OrderedCategoryRecLoanChannelAdapter.fromJson(reader, customScalarAdapters)
        }


        return OrderedCategoryLoansQuery.GetOrderedChannelsById(
            __typename = __typename,
            asLoanChannel = asLoanChannel,
            asRecLoanChannel = asRecLoanChannel
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderedCategoryLoansQuery.GetOrderedChannelsById) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        if (value.asLoanChannel != null) {
            OrderedCategoryLoanChannelAdapter.toJson(writer, customScalarAdapters, value.asLoanChannel)
        }
        if (value.asRecLoanChannel != null) {
            OrderedCategoryRecLoanChannelAdapter.toJson(writer, customScalarAdapters, value.asRecLoanChannel)
        }
    }
}
