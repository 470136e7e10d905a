/*
 * Converts the DepositTotals group of ShopTotals between JSON and the data class, reading and
 * writing each of its three values through the adapter obtained for MoneyScalar.moneyType.
 * fromJson fills local variables while selectName keeps returning a listed index and then builds
 * the object; toJson writes the same three keys in list order.
 */
package app.loan

import h5.Adapter
import h5.Adapters
import h5.CustomScalarAdapters
import l5.JsonReader
import l5.JsonWriter

object DepositTotalsAdapter : Adapter<ShopTotals.DepositTotals> {
    /**
     * The position of each name here is the number matched in fromJson's when, so reordering this
     * list without the branches would put values in the wrong fields.
     */
    private val fieldNames = listOf(
        "depositTotal",
        "kivaCreditUsed",
        "kivaCreditAdded"
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ShopTotals.DepositTotals {
        var depositTotal: String? = null
        var kivaCreditUsed: String? = null
        var kivaCreditAdded: String? = null

        // Each pass handles one name, and a repeated name overwrites the earlier value. Any index
        // outside 0 to 2 ends the loop.
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> depositTotal = Adapters.b(customScalarAdapters.e<String>(api.schema.MoneyScalar.moneyType)).fromJson(reader, customScalarAdapters) as String?
                1 -> kivaCreditUsed = Adapters.b(customScalarAdapters.e<String>(api.schema.MoneyScalar.moneyType)).fromJson(reader, customScalarAdapters) as String?
                2 -> kivaCreditAdded = Adapters.b(customScalarAdapters.e<String>(api.schema.MoneyScalar.moneyType)).fromJson(reader, customScalarAdapters) as String?
                else -> break
            }
        }

        // Keys never read stay null without an error, so input holding only depositTotal gives
        // kivaCreditUsed and kivaCreditAdded as null.
        return ShopTotals.DepositTotals(
            depositTotal = depositTotal,
            kivaCreditUsed = kivaCreditUsed,
            kivaCreditAdded = kivaCreditAdded
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ShopTotals.DepositTotals
    ) {
        writer.l("depositTotal")
        Adapters.b(customScalarAdapters.e<String>(api.schema.MoneyScalar.moneyType)).toJson(writer, customScalarAdapters, value.depositTotal)

        writer.l("kivaCreditUsed")
        Adapters.b(customScalarAdapters.e<String>(api.schema.MoneyScalar.moneyType)).toJson(writer, customScalarAdapters, value.kivaCreditUsed)

        writer.l("kivaCreditAdded")
        Adapters.b(customScalarAdapters.e<String>(api.schema.MoneyScalar.moneyType)).toJson(writer, customScalarAdapters, value.kivaCreditAdded)
    }
}
