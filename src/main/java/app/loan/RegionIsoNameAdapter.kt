/*
 * Builds LoanDetailsFragment.PartnerLanguage from a JSON object with optional "isoCode" and "name"
 * strings and writes it back; it has the same shape as IsoNameAdapter, differing only in the
 * target type. Neither field is required, so an empty object yields both values null.
 */
package app.loan

import h5.Adapter
import h5.Adapters
import h5.CustomScalarAdapters
import l5.JsonReader
import l5.JsonWriter

object RegionIsoNameAdapter: Adapter<LoanDetailsFragment.PartnerLanguage> {
    private val RESPONSE_NAMES = listOf("isoCode", "name")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsFragment.PartnerLanguage {
        var isoCode : String? = null
        var name : String? = null
        loop@ while (true){
            when(reader.selectName(RESPONSE_NAMES)){
                0 -> isoCode = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return LoanDetailsFragment.PartnerLanguage(
            isoCode = isoCode,
            name = name
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoanDetailsFragment.PartnerLanguage
    ) {
        // Both keys are always written, even for null values, in the same order as RESPONSE_NAMES.
        writer.name("isoCode")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.isoCode)
        writer.name("name")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
}
