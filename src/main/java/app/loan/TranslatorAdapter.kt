/*
 * Converts LoanDetailsFragment.Reviewer to and from JSON: three nullable flags, a nullable byline
 * string and an optional image object handled by SecondaryUrlAdapter. fromJson fills locals by
 * index into RESPONSE_NAMES until no name matches, and every field may be absent, so nothing here
 * rejects a response for missing keys; toJson writes all five keys back in list order.
 */
package app.loan

import h5.Adapter
import h5.Adapters
import h5.CustomScalarAdapters
import l5.JsonReader
import l5.JsonWriter

object TranslatorAdapter : Adapter<LoanDetailsFragment.Reviewer> {
    /**
     * Indexes 0 to 4 here map to the when branches below, so the list order and the branches must
     * change together.
     */
    private val RESPONSE_NAMES = listOf("isTranslator", "showName", "showPhoto", "bylineName", "image")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsFragment.Reviewer {
        var isTranslator : Boolean? = null
        var showName : Boolean? = null
        var showPhoto: Boolean? = null
        var bylineName : String? = null
        var image : LoanDetailsFragment.ReviewerImage? = null
        loop@ while (true){
            when(reader.selectName(RESPONSE_NAMES)){
                0 -> isTranslator = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> showName = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                2 -> showPhoto = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                3 -> bylineName = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> image = Adapters.nullable(Adapters.obj(SecondaryUrlAdapter, false)).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // For {"showName":true,"bylineName":"B"} branches 1 and 3 fire, giving showName=true,
        // bylineName="B" and the other three fields null.
        return LoanDetailsFragment.Reviewer(
            isTranslator = isTranslator,
            showName = showName,
            showPhoto = showPhoto,
            bylineName = bylineName,
            image = image
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoanDetailsFragment.Reviewer
    ) {
        writer.name("isTranslator")
        Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isTranslator)
        writer.name("showName")
        Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.showName)
        writer.name("showPhoto")
        Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.showPhoto)
        writer.name("bylineName")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.bylineName)
        writer.name("image")
        // Uses the same obj and nullable chain as fromJson so the image round-trips through
        // SecondaryUrlAdapter.
        Adapters.nullable(Adapters.obj(SecondaryUrlAdapter, false)).toJson(writer, customScalarAdapters, value.image)
    }
}
