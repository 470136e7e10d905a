/*
 * Converts the AsLoanChannel shape of OrderedCategoriesQuery in both directions. a() fills five
 * local variables as the reader reports names from RESPONSE_NAMES, and builds the object when it
 * reports any other index. b() writes the same five keys in the same order. Decoding and encoding
 * of loans is handed to OrderedCategoriesLoansAdapter, so changes to that nested shape belong
 * there, not here.
 */
package app.graphql.adapters

import org.lanralor.lending.network.queries.OrderedCategoriesQuery

object AsLoanChannelAdapter : h5.b_2<OrderedCategoriesQuery.AsLoanChannel> {
    /**
     * The position of each name is the contract with the when branches in a(): index 0 is
     * __typename and index 4 is loans. Reordering this list without the branches would store
     * values in the wrong fields.
     */
    private val RESPONSE_NAMES = listOf(
        "__typename",
        "id",
        "name",
        "description",
        "loans"
    )
    override fun a(reader: l5.f_2, customScalarAdapters: h5.p_2): OrderedCategoriesQuery.AsLoanChannel {
        var __typename: String? = null
        var id: Int? = null
        var name: String? = null
        var description: String? = null
        var loans: OrderedCategoriesQuery.Loans? = null
        // Fields may arrive in any order, and fields that are absent stay null. Only __typename is
        // required, so a response without it fails with a NullPointerException at the !! when the
        // result is built.
        while (true) {
            when (reader.D0(RESPONSE_NAMES)) {
                0 -> __typename = h5.d_2.a.a(reader, customScalarAdapters)
                1 -> id = h5.d_2.k.a(reader, customScalarAdapters)
                2 -> name = h5.d_2.i.a(reader, customScalarAdapters)
                3 -> description = h5.d_2.i.a(reader, customScalarAdapters)
                4 -> loans = h5.d_2.b(h5.d_2.d(OrderedCategoriesLoansAdapter, false)).a(
                    reader,
                    customScalarAdapters
                )
                else -> return OrderedCategoriesQuery.AsLoanChannel(__typename!!, id, name, description, loans)
            }
        }
    }

    override fun b(writer: l5.g_2, customScalarAdapters: h5.p_2, value: OrderedCategoriesQuery.AsLoanChannel) {
        writer.l("__typename")
        h5.d_2.a.b(writer, customScalarAdapters, value.__typename)
        writer.l("id")
        h5.d_2.k.b(writer, customScalarAdapters, value.id)
        writer.l("name")
        // One adapter serves both name and description, matching how a() reads both fields through
        // h5.d_2.i.
        val scalarAdapter: h5.c0_2<String> = h5.d_2.i
        scalarAdapter.b(writer, customScalarAdapters, value.name)
        writer.l("description")
        scalarAdapter.b(writer, customScalarAdapters, value.description)
        writer.l("loans")
        h5.d_2.b(h5.d_2.d(OrderedCategoriesLoansAdapter, false)).b(writer, customScalarAdapters, value.loans)
    }
}
