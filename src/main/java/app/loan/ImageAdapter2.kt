/*
 * Converts LenderFragment.Image, which holds a single url, between JSON and the data class using
 * the adapter obtained for UrlScalar.type; PartnerAdapter calls it for a lender's image.
 */
package app.loan

import api.schema.UrlScalar
import h5.Adapter
import h5.Adapters
import h5.CustomScalarAdapters
import l5.JsonReader
import l5.JsonWriter

object ImageAdapter2 : Adapter<LenderFragment.Image> {
    private val fieldNames = listOf("url")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): LenderFragment.Image {
        var url: String? = null

        // The loop stops at the first index other than 0; if url is never read, the result is
        // Image(url = null).
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> url = Adapters.b(customScalarAdapters.e<String>(UrlScalar.type)).fromJson(reader, customScalarAdapters) as String?
                else -> break
            }
        }

        return LenderFragment.Image(
            url = url
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LenderFragment.Image
    ) {
        writer.l("url")
        Adapters.b(customScalarAdapters.e<String>(api.schema.UrlScalar.type)).toJson(writer, customScalarAdapters, value.url)
    }
}
