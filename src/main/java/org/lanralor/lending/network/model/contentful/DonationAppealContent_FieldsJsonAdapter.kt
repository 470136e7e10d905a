/*
 * Converts the main fields object of a donation appeal: start and end dates, banner data, optional
 * texts and links, a JSON object and a list of additional-content entries. fromJson walks the keys
 * in whatever order they arrive and holds each in a nullable local. After endObject it builds the
 * result, where startDate, endDate and bannerType must be present and non-null, and every other
 * property may be null. Several properties share one adapter instance, so changing an adapter's
 * type affects every key that uses it.
 */
package org.lanralor.lending.network.model.contentful

import org.threeten.bp.ZonedDateTime
import org.json.JSONObject
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DonationAppealContent_FieldsJsonAdapter(moshi: Moshi) : JsonAdapter<DonationAppealContent.Fields>() {
    /**
     * The when branches in fromJson match option indexes 0 to 10 in this key order. Inserting a
     * key means renumbering every branch after it.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("startDate", "endDate", "active", "bannerName", "bannerType",
                    "minimumAppVersion", "richText", "dataObject", "link", "deeplink", "additionalContent")

    /**
     * This adapter serves both startDate and endDate. The "startDate" argument only labels the
     * property in Moshi's lookup errors.
     */
    private val startDateAdapter: JsonAdapter<ZonedDateTime> =
        moshi.adapter(ZonedDateTime::class.java, emptySet(), "startDate")

    /**
     * javaObjectType requests the boxed Boolean, which matches the nullable active local and
     * property.
     */
    private val activeAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "active")

    /**
     * bannerName, minimumAppVersion, link and deeplink all share this adapter, and each of them
     * accepts null or absence.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "bannerName")

    /**
     * This has the same String type as stringAdapter but is kept for bannerType, the only required
     * text key.
     */
    private val bannerTypeAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "bannerType")

    private val richTextAdapter: JsonAdapter<RichText?> =
        moshi.adapter(RichText::class.java, emptySet(), "richText")

    /**
     * dataObject has no null check, so a missing or null object leaves the property null.
     */
    private val dataObjectAdapter: JsonAdapter<JSONObject?> =
        moshi.adapter(JSONObject::class.java, emptySet(), "dataObject")

    /**
     * Types.newParameterizedType builds List<AdditionalContent>, so Moshi returns a list adapter
     * that reads each element with the adapter for AdditionalContent.
     */
    private val additionalContentAdapter: JsonAdapter<List<DonationAppealContent.AdditionalContent>?> =
        moshi.adapter(Types.newParameterizedType(
            List::class.java,
            DonationAppealContent.AdditionalContent::class.java
        ), emptySet(), "additionalContent")

    override fun fromJson(reader: JsonReader): DonationAppealContent.Fields {
        reader.beginObject()
        var startDate: ZonedDateTime? = null
        var endDate: ZonedDateTime? = null
        var active: Boolean? = null
        var bannerName: String? = null
        var bannerType: String? = null
        var minimumAppVersion: String? = null
        var richText: RichText? = null
        var dataObject: JSONObject? = null
        var link: String? = null
        var deeplink: String? = null
        var additionalContent: List<DonationAppealContent.AdditionalContent>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either date throws here. An absent date is caught only after the
                // loop, by missingProperty.
                0 -> startDate = startDateAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("startDate", "startDate", reader)
                // endDate is parsed by the same ZonedDateTime adapter as startDate, so both dates
                // follow one format.
                1 -> endDate = startDateAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("endDate", "endDate", reader)
                // Optional keys take null without any check. For example, input with only
                // startDate, endDate and bannerType yields active, bannerName and every later
                // optional property as null.
                2 -> active = activeAdapter.fromJson(reader)
                3 -> bannerName = stringAdapter.fromJson(reader)
                4 -> bannerType = bannerTypeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("bannerType", "bannerType", reader)
                5 -> minimumAppVersion = stringAdapter.fromJson(reader)
                6 -> richText = richTextAdapter.fromJson(reader)
                7 -> dataObject = dataObjectAdapter.fromJson(reader)
                8 -> link = stringAdapter.fromJson(reader)
                9 -> deeplink = stringAdapter.fromJson(reader)
                // A null or absent list stays null instead of becoming an empty list.
                10 -> additionalContent = additionalContentAdapter.fromJson(reader)
                // Unknown name: skip it together with its value
                -1 -> {
                    // This branch covers every name outside options, so extra keys in the input do
                    // not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Closing the object first means every key has been seen, so the three checks below fire
        // only when a required key never appeared.
        reader.endObject()
        return DonationAppealContent.Fields(
                startDate = startDate ?: throw Util.missingProperty(
                        "startDate", "startDate", reader),
                endDate = endDate ?: throw Util.missingProperty(
                        "endDate", "endDate", reader),
                active = active,
                bannerName = bannerName,
                bannerType = bannerType ?: throw Util.missingProperty(
                        "bannerType", "bannerType", reader),
                minimumAppVersion = minimumAppVersion,
                richText = richText,
                dataObject = dataObject,
                link = link,
                deeplink = deeplink,
                additionalContent = additionalContent
        )
    }

    override fun toJson(writer: JsonWriter, fields: DonationAppealContent.Fields?) {
        if (fields == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The eleven names are written in options order. Each value, nulls included, goes as it is
        // to the adapter that matches it.
        writer.beginObject()
        writer.name("startDate")
        startDateAdapter.toJson(writer, fields.startDate)
        writer.name("endDate")
        startDateAdapter.toJson(writer, fields.endDate)
        writer.name("active")
        activeAdapter.toJson(writer, fields.active)
        writer.name("bannerName")
        stringAdapter.toJson(writer, fields.bannerName)
        writer.name("bannerType")
        // bannerType is written through its own adapter, as on the read side.
        bannerTypeAdapter.toJson(writer, fields.bannerType)
        writer.name("minimumAppVersion")
        stringAdapter.toJson(writer, fields.minimumAppVersion)
        writer.name("richText")
        richTextAdapter.toJson(writer, fields.richText)
        writer.name("dataObject")
        dataObjectAdapter.toJson(writer, fields.dataObject)
        writer.name("link")
        stringAdapter.toJson(writer, fields.link)
        writer.name("deeplink")
        stringAdapter.toJson(writer, fields.deeplink)
        writer.name("additionalContent")
        // The list adapter writes each entry through the element adapter.
        additionalContentAdapter.toJson(writer, fields.additionalContent)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DonationAppealContent.Fields)"
}
