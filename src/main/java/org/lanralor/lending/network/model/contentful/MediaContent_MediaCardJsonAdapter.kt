/*
 * Reads and writes the JSON object behind MediaContent.MediaCard, mapping each of its eight keys
 * to a property. The delegate adapters are looked up once from Moshi in the constructor. fromJson
 * collects values into local nullable variables in whatever order the keys arrive, skips unknown
 * keys, then builds the card. Only contentLight is required; every other property becomes null
 * when absent. toJson writes all eight keys in declaration order.
 */
package org.lanralor.lending.network.model.contentful

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MediaContent_MediaCardJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MediaContent.MediaCard>() {
    /**
     * selectName returns an index into this list, 0 to 7, and the when branches in fromJson rely
     * on that order. Reordering the names without the branches would assign values to the wrong
     * properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("contentLight", "contentDark",
            "webLink", "deepLink", "fitMode", "analyticsViewEvent", "analyticsClickEvent", "filter")

    private val contentLightAdapter: JsonAdapter<List<Asset>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Asset::class.java), emptySet(),
            "contentLight")

    private val contentDarkAdapter: JsonAdapter<List<Asset>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Asset::class.java), emptySet(),
            "contentDark")

    /**
     * One String adapter serves both webLink and deepLink, and stringListAdapter likewise serves
     * both analytics lists, because each pair shares a type.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "webLink")

    private val fitModeAdapter: JsonAdapter<MediaContent.FitMode?> =
            moshi.adapter(MediaContent.FitMode::class.java, emptySet(), "fitMode")

    private val stringListAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "analyticsViewEvent")

    private val filterAdapter: JsonAdapter<Filter?> = moshi.adapter(Filter::class.java, emptySet(),
            "filter")

    override fun toString(): kotlin.String = "GeneratedJsonAdapter(" + "MediaContent.MediaCard" + ")"

    override fun fromJson(reader: JsonReader): MediaContent.MediaCard {
        var contentLight: List<Asset>? = null
        var contentDark: List<Asset>? = null
        var webLink: String? = null
        var deepLink: String? = null
        var fitMode: MediaContent.FitMode? = null
        var analyticsViewEvent: List<String>? = null
        var analyticsClickEvent: List<String>? = null
        var filter: Filter? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // contentLight is the only non-null property. An explicit JSON null throws here,
                // while an absent key throws after the loop. If a key repeats, the later value
                // overwrites the earlier one.
                0 -> contentLight = contentLightAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("contentLight", "contentLight", reader)
                // contentDark and every later property accept JSON null and simply store null.
                1 -> contentDark = contentDarkAdapter.fromJson(reader)
                2 -> webLink = stringAdapter.fromJson(reader)
                3 -> deepLink = stringAdapter.fromJson(reader)
                4 -> fitMode = fitModeAdapter.fromJson(reader)
                5 -> analyticsViewEvent = stringListAdapter.fromJson(reader)
                6 -> analyticsClickEvent = stringListAdapter.fromJson(reader)
                7 -> filter = filterAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"contentLight": [], "extra": 1} yields a card with an empty contentLight list
        // and all other properties null, since "extra" took the -1 branch.
        val result = MediaContent.MediaCard(
                contentLight = contentLight ?: throw Util.missingProperty("contentLight", "contentLight",
                        reader),
                contentDark = contentDark,
                webLink = webLink,
                deepLink = deepLink,
                fitMode = fitMode,
                analyticsViewEvent = analyticsViewEvent,
                analyticsClickEvent = analyticsClickEvent,
                filter = filter
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value_: MediaContent.MediaCard?): Unit {
        // A null card is rejected outright; callers that need nullable output must wrap this
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contentLight")
        contentLightAdapter.toJson(writer, value_.contentLight)
        // Null-valued properties are still handed to their adapters. Whether the key then appears
        // in the output depends on the writer's serializeNulls setting.
        writer.name("contentDark")
        contentDarkAdapter.toJson(writer, value_.contentDark)
        writer.name("webLink")
        stringAdapter.toJson(writer, value_.webLink)
        writer.name("deepLink")
        stringAdapter.toJson(writer, value_.deepLink)
        writer.name("fitMode")
        fitModeAdapter.toJson(writer, value_.fitMode)
        writer.name("analyticsViewEvent")
        stringListAdapter.toJson(writer, value_.analyticsViewEvent)
        writer.name("analyticsClickEvent")
        stringListAdapter.toJson(writer, value_.analyticsClickEvent)
        writer.name("filter")
        filterAdapter.toJson(writer, value_.filter)
        writer.endObject()
    }
}
