/*
 * Converts LenderFragment between JSON and the data class. id is required, publicId and name are
 * optional, and the nested image object is handed to ImageAdapter2 through a wrapping chain. Both
 * directions follow the key order in fieldNames.
 */
package app.loan

import h5.Adapter
import h5.Adapters
import h5.CustomScalarAdapters
import l5.JsonReader
import l5.JsonWriter

object PartnerAdapter : Adapter<LenderFragment> {
    private val fieldNames = listOf(
        "id",
        "publicId",
        "name",
        "image"
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): LenderFragment {
        var id: Int? = null
        var publicId: String? = null
        var name: String? = null
        var image: LenderFragment.Image? = null

        // Reading ends at the first index outside 0 to 3, and a repeated key keeps its last value.
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> id = Adapters.b.fromJson(reader, customScalarAdapters)
                1 -> publicId = Adapters.i.fromJson(reader, customScalarAdapters)
                2 -> name = Adapters.i.fromJson(reader, customScalarAdapters)
                3 -> image = Adapters.b(Adapters.d(ImageAdapter2)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // id!! throws NullPointerException when no id was read, so input holding only a name fails
        // here. A missing publicId, name or image just stays null.
        return LenderFragment(
            id = id!!,
            publicId = publicId,
            name = name,
            image = image
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LenderFragment
    ) {
        writer.l("id")
        Adapters.b.toJson(writer, customScalarAdapters, value.id)

        writer.l("publicId")
        Adapters.i.toJson(writer, customScalarAdapters, value.publicId)

        writer.l("name")
        Adapters.i.toJson(writer, customScalarAdapters, value.name)

        writer.l("image")
        Adapters.b(Adapters.d(ImageAdapter2)).toJson(writer, customScalarAdapters, value.image)
    }
}
