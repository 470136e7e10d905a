/*
 * Converts a basket object between JSON and BasketQuery.Basket, passing each object field to its
 * own adapter. fromJson takes fields in whatever order the reader offers them and matches each
 * name against RESPONSE_NAMES, while toJson always writes the four fields in list order. All four
 * fields are nullable, so a field that is absent stays null and no exception is raised.
 */
package app.graphql.adapters

import h5.Adapter
import h5.Adapters
import h5.CustomScalarAdapters
import l5.JsonReader
import l5.JsonWriter
import org.lanralor.lending.network.queries.BasketQuery

object BasketAdapter : Adapter<BasketQuery.Basket> {
    override fun fromJson(reader:JsonReader, customScalarAdapters:CustomScalarAdapters) : BasketQuery.Basket {
        var hasFreeCredits:Boolean? = null
        var credits:BasketQuery.Credits? = null
        var totals:BasketQuery.Totals? = null
        var items:BasketQuery.Items? = null
        while(true)  {
            // The result is a position in RESPONSE_NAMES, so 2 selects "totals". Any other result
            // ends the loop, and the basket is built from whatever was read up to that point.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> hasFreeCredits = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> credits = Adapters.nullable(Adapters.obj(BasketCreditsAdapter)).fromJson(reader, customScalarAdapters)
                2 -> totals = Adapters.nullable(Adapters.obj(TotalsAdapter, true)).fromJson(reader, customScalarAdapters)
                3 -> items = Adapters.nullable(Adapters.obj(BasketItemsAdapter)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return BasketQuery.Basket(hasFreeCredits = hasFreeCredits, credits = credits, totals = totals, items = items)
    }

    /**
     * Only name/value pairs are written here, with no object start or end, so this must run inside
     * an object the writer already has open.
     */
    override fun toJson(writer:JsonWriter, customScalarAdapters:CustomScalarAdapters, value:BasketQuery.Basket) {
        writer.name("hasFreeCredits")
        Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasFreeCredits)
        writer.name("credits")
        Adapters.nullable(Adapters.obj(BasketCreditsAdapter)).toJson(writer, customScalarAdapters, value.credits)
        writer.name("totals")
        Adapters.nullable(Adapters.obj(TotalsAdapter, true)).toJson(writer, customScalarAdapters, value.totals)
        writer.name("items")
        Adapters.nullable(Adapters.obj(BasketItemsAdapter)).toJson(writer, customScalarAdapters, value.items)
    }

    /**
     * The branch numbers in fromJson depend on this order, so swapping two entries would send each
     * value to the other field's adapter.
     */
    private val RESPONSE_NAMES:List<String> = listOf("hasFreeCredits", "credits", "totals", "items")
}
