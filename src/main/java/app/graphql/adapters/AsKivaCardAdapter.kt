/*
 * Converts the card variant of a basket item between GraphQL response JSON and
 * BasketQuery.AsKivaCard, in both directions. fromJson collects each known field into a local var
 * and builds the object once the field loop ends. toJson writes the same seven names in
 * FIELD_NAMES order. The price uses whatever adapter customScalarAdapters holds for
 * MoneyScalar.moneyType, and kivaCardObject is handed to BasketKivaCardObjectAdapter, wrapped with
 * obj() and nullable().
 */
package app.graphql.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import api.schema.MoneyScalar
import org.lanralor.lending.network.queries.BasketQuery

object AsKivaCardAdapter : Adapter<BasketQuery.AsKivaCard> {
    /**
     * A name's index in this list is the when branch that handles it, so reordering or inserting a
     * name means renumbering the branches to match. toJson spells the names out separately and
     * must be kept in step.
     */
    private val FIELD_NAMES = listOf("__typename", "id", "price", "basketItemType", "idsInGroup",
            "quantity", "kivaCardObject")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BasketQuery.AsKivaCard {
        var __typename: String? = null
        var id: Int? = null
        var price: String? = null
        var basketItemType: String? = null
        var idsInGroup: List<Int?>? = null
        var quantity: String? = null
        var kivaCardObject: BasketQuery.KivaCardObject? = null

        // selectName gives the position of the next field's name in FIELD_NAMES, and any other
        // result ends the loop. A field sent twice keeps its last value, and a field never sent
        // stays null.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> price = customScalarAdapters.responseAdapterFor<String>(MoneyScalar.moneyType).nullable().fromJson(reader,
                        customScalarAdapters)
                3 -> basketItemType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> idsInGroup = NullableIntAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                5 -> quantity = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> kivaCardObject = BasketKivaCardObjectAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }


        // Only __typename and id are required: if either never arrived, !! throws
        // NullPointerException. For example, {"__typename": "X", "id": 7} yields id 7 with the
        // other five properties null.
        return BasketQuery.AsKivaCard(
            __typename = __typename!!,
            id = id!!,
            price = price,
            basketItemType = basketItemType,
            idsInGroup = idsInGroup,
            quantity = quantity,
            kivaCardObject = kivaCardObject
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BasketQuery.AsKivaCard) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        writer.name("id")
        IntAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("price")
        customScalarAdapters.responseAdapterFor<String>(MoneyScalar.moneyType).nullable().toJson(writer, customScalarAdapters,
                value.price)

        writer.name("basketItemType")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.basketItemType)

        writer.name("idsInGroup")
        NullableIntAdapter.list().nullable().toJson(writer, customScalarAdapters, value.idsInGroup)

        writer.name("quantity")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.quantity)

        writer.name("kivaCardObject")
        BasketKivaCardObjectAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.kivaCardObject)
    }
}
