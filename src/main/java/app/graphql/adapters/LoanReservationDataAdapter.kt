/*
 * Converts the top-level data of the loan-reservation mutation, which holds one nullable shop
 * object, between JSON and LoanReservationMutation.Data through
 * LoanReservationMutationShopAdapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import org.lanralor.lending.network.queries.LoanReservationMutation

object LoanReservationDataAdapter: Adapter<LoanReservationMutation.Data> {
    /**
     * selectName returns an index into this list, so branch 0 below depends on "shop" staying
     * first.
     */
    private val RESPONSE_NAMES: List<String> = listOf("shop")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): LoanReservationMutation.Data {
        var shop: LoanReservationMutation.Shop? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // If the key appears more than once, each occurrence is parsed and the last one
                // wins.
                0 -> shop = LoanReservationMutationShopAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return LoanReservationMutation.Data(
            shop = shop
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoanReservationMutation.Data,
    ) {
        writer.name("shop")
        LoanReservationMutationShopAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.shop)
    }
}
