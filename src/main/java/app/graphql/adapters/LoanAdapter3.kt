package app.graphql.adapters

import org.lanralor.lending.network.queries.LendingActionsQuery

/**
 * Converts the Loan object of LendingActionsQuery with id, name, image and geocode. The two nested
 * objects are delegated to ImageAdapter2 and GeocodeAdapter. Every field is required, so a()
 * throws a NullPointerException when any one is missing.
 */
object LoanAdapter3 : h5.b_2<LendingActionsQuery.Loan> {
    private val RESPONSE_NAMES = listOf("id", "name", "image", "geocode")
    override fun a(reader: l5.f_2, customScalarAdapters: h5.p_2): LendingActionsQuery.Loan {
        var id: Int? = null
        var name: String? = null
        var image: LendingActionsQuery.Image? = null
        var geocode: LendingActionsQuery.Geocode? = null
        while (true) {
            // Fields can arrive in any order. For example, if the reader reports geocode first
            // (index 3) and then id (index 0), both are kept until an index outside 0 to 3 ends
            // the loop.
            when (reader.D0(RESPONSE_NAMES)) {
                // id here is a non-null Int and goes through h5.d_2.b, whereas the channel
                // adapters read their nullable id through h5.d_2.k. Reader and writer must use the
                // same adapter.
                0 -> id = h5.d_2.b.a(reader, customScalarAdapters)
                1 -> name = h5.d_2.a.a(reader, customScalarAdapters)
                2 -> image = h5.d_2.d(ImageAdapter2, false).a(reader, customScalarAdapters)
                3 -> geocode = h5.d_2.d(GeocodeAdapter, false).a(reader, customScalarAdapters)
                else -> return LendingActionsQuery.Loan(id!!, name!!, image!!, geocode!!)
            }
        }
    }

    override fun b(writer: l5.g_2, customScalarAdapters: h5.p_2, value: LendingActionsQuery.Loan) {
        writer.l("id")
        h5.d_2.b.b(writer, customScalarAdapters, value.id)
        writer.l("name")
        h5.d_2.a.b(writer, customScalarAdapters, value.name)
        writer.l("image")
        h5.d_2.d(ImageAdapter2, false).b(writer, customScalarAdapters, value.image)
        writer.l("geocode")
        h5.d_2.d(GeocodeAdapter, false).b(writer, customScalarAdapters, value.geocode)
    }
}
