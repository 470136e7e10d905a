/*
 * Parses one Value1 item of OrderedCategoriesQuery in two passes. A first loop takes only
 * __typename. Then the reader is rewound so OrderedCategoryFragmentsAdapter, which rewinds once
 * more, can hand the whole object to LoanSummaryAdapter. The reader given to fromJson must
 * therefore support rewind. toJson follows the same order of steps: __typename first, then the
 * fragment's own fields in the same object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import org.lanralor.lending.network.queries.OrderedCategoriesQuery

object OrderedCategoryValueAdapter2 : Adapter<OrderedCategoriesQuery.Value1> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): OrderedCategoriesQuery.Value1 {
        // Must be present, or the !! in the returned Value1 throws.
        var __typename: String? = null

        // Only __typename is taken here, and any other result of selectName stops the loop.
        // Everything else is read in the fragment pass after the rewind.
        loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    __typename = StringAdapter.fromJson(
                        reader,
                        customScalarAdapters,
                    )
                }
                else -> break@loop
            }
        }

        // Fragments read the same object again from its start
        reader.rewind()
        val fragments = OrderedCategoryFragmentsAdapter.fromJson(
            reader,
            customScalarAdapters,
        )

        return OrderedCategoriesQuery.Value1(
            __typename = __typename!!,
            fragments = fragments,
            )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: OrderedCategoriesQuery.Value1,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.__typename,
        )

        // No name is written before this, so the fragment's fields join __typename in the same
        // object.
        OrderedCategoryFragmentsAdapter.toJson(
            writer,
            customScalarAdapters,
            value.fragments,
        )

    }
}
