/*
 * Reads and writes LoanDetailsFragment.Trustee, the object that LoanAdapter3 decodes for its
 * trustee field. fromJson matches the five field names by index and builds the result after the
 * loop. toJson writes them back in the same order.
 */
package app.loan

import h5.Adapter
import h5.Adapters
import h5.CustomScalarAdapters
import l5.JsonReader
import l5.JsonWriter

object OrganizationAdapter : Adapter<LoanDetailsFragment.Trustee> {
    private val RESPONSE_NAMES = listOf<String>(
        "id",
        "organizationName",
        "imageObj",
        "whyInterested",
        "stats"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsFragment.Trustee {
        var id: kotlin.Int? = null
        var organizationName: String? = null
        var imageObj: LoanDetailsFragment.TrusteeImage? = null
        var whyInterested: String? = null
        var stats: LoanDetailsFragment.TrusteeStats? = null
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // id is read with NullableIntAdapter, so unlike the names below it may stay null.
                0 -> id = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> organizationName = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> imageObj = Adapters.nullable(Adapters.obj(TertiaryUrlAdapter, false)).fromJson(reader, customScalarAdapters)
                3 -> whyInterested = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> stats = Adapters.nullable(Adapters.obj(LoanStatisticsAdapter, false)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // organizationName and whyInterested are required, and each !! throws NullPointerException
        // if that field never appeared; id, imageObj and stats may be null.
        return LoanDetailsFragment.Trustee(
            id = id,
            organizationName = organizationName!!,
            imageObj = imageObj,
            whyInterested = whyInterested!!,
            stats = stats
        )
    }

    /**
     * Writes five pairs without opening an object, using the same adapters as fromJson so the
     * output reads back the same way.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsFragment.Trustee) {
        writer.name("id")
        Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("organizationName")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.organizationName)
        writer.name("imageObj")
        Adapters.nullable(Adapters.obj(TertiaryUrlAdapter, false)).toJson(writer, customScalarAdapters, value.imageObj)
        writer.name("whyInterested")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.whyInterested)
        writer.name("stats")
        Adapters.nullable(Adapters.obj(LoanStatisticsAdapter, false)).toJson(writer, customScalarAdapters, value.stats)
    }
}
