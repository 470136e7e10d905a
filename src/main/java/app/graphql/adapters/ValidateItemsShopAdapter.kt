/*
 * Converts ValidateItemsAndCreditsMutation.Shop, which holds one nullable list of nullable
 * ValidateItemsAndCredit objects, to and from JSON. Each element goes through
 * ValidateItemsAndCreditAdapter, and the obj().nullable().list().nullable() chain matches the
 * List<X?>? type of the field.
 */
package app.graphql.adapters

import h5.Adapter
import h5.CustomScalarAdapters
import h5.list
import h5.nullable
import h5.obj
import l5.JsonReader
import l5.JsonWriter
import org.lanralor.lending.network.queries.ValidateItemsAndCreditsMutation

object ValidateItemsShopAdapter : Adapter<ValidateItemsAndCreditsMutation.Shop> {
    private val RESPONSE_NAMES: List<String> = listOf("validateItemsAndCredits")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ValidateItemsAndCreditsMutation.Shop {
        // Stays null when the key is absent, so a missing list and an empty list give different
        // results.
        var validateItemsAndCredits:
            List<ValidateItemsAndCreditsMutation.ValidateItemsAndCredit?>? = null
        while (true) {
            when (reader.selectName(
                RESPONSE_NAMES
            )) {
                0 -> validateItemsAndCredits =
                    ValidateItemsAndCreditAdapter.obj().nullable().list().nullable().fromJson(reader,
                        customScalarAdapters)
                else -> break
            }
        }
        return ValidateItemsAndCreditsMutation.Shop(
            validateItemsAndCredits = validateItemsAndCredits
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: ValidateItemsAndCreditsMutation.Shop,
    ) {
        // The key is always written, null or not.
        writer.name("validateItemsAndCredits")
        ValidateItemsAndCreditAdapter.obj().nullable().list().nullable().toJson(writer,
            customScalarAdapters, value.validateItemsAndCredits)
    }
}
