/*
 * Converts CausesUpdate.Fields to and from a JSON object with six required keys. Each property
 * goes through its own Moshi adapter, except that key, greeting and footer share one String
 * adapter. fromJson collects values into nullable locals while it scans names in any order and
 * skips unknown names. It checks for absent keys only once the object is closed. toJson writes all
 * six keys in a fixed order.
 */
package org.lanralor.lending.android.api.causes.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import lending.CauseKey
import org.lanralor.lending.network.model.contentful.Filter
import org.lanralor.lending.network.model.contentful.StoryCard

class CausesUpdate_FieldsJsonAdapter(moshi: Moshi) :
    JsonAdapter<CausesUpdate.Fields>() {

    /**
     * Each name's position here is the index that selectName returns, so this list must stay in
     * step with branches 0 to 5 in fromJson. Reordering one without the other assigns values to
     * the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "causeKey",
            "displayRules", "greeting", "feedItems", "footer")

    /**
     * This adapter is labelled "key" but is reused for greeting and footer, since all three are
     * plain strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

    private val causeKeyAdapter: JsonAdapter<CauseKey> = moshi.adapter(CauseKey::class.java, emptySet(),
            "causeKey")

    private val filterAdapter: JsonAdapter<Filter> = moshi.adapter(Filter::class.java, emptySet(),
            "displayRules")

    /**
     * Built from the raw java.util.List class, with StoryCard as the element type.
     */
    private val feedItemsAdapter: JsonAdapter<List<StoryCard>> = moshi.adapter(Types.newParameterizedType(
            MutableList::class.java, StoryCard::class.java), emptySet(), "feedItems")

    override fun fromJson(reader: JsonReader): CausesUpdate.Fields {
        var key: String? = null
        var causeKey: CauseKey? = null
        var displayRules: Filter? = null
        var greeting: String? = null
        var feedItems: List<StoryCard>? = null
        var footer: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Every branch rejects an explicit JSON null with an unexpected-null error that
                // names the property. A key that appears twice keeps its last value.
                0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key",
                        reader)
                1 -> causeKey = causeKeyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("causeKey", "causeKey",
                        reader)
                2 -> displayRules = filterAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayRules",
                        "displayRules", reader)
                3 -> greeting = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("greeting", "greeting",
                        reader)
                4 -> feedItems = feedItemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feedItems",
                        "feedItems", reader)
                5 -> footer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("footer", "footer",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are evaluated in order, so when several keys are absent the error names the
        // first one missing in the order key, causeKey, displayRules, greeting, feedItems, footer.
        // For example, an object holding only greeting fails on key.
        return CausesUpdate.Fields(
            key = key ?: throw Util.missingProperty("key", "key", reader),
            causeKey = causeKey ?: throw Util.missingProperty("causeKey", "causeKey", reader),
            displayRules = displayRules ?: throw Util.missingProperty("displayRules", "displayRules",
                    reader),
            greeting = greeting ?: throw Util.missingProperty("greeting", "greeting", reader),
            feedItems = feedItems ?: throw Util.missingProperty("feedItems", "feedItems", reader),
            footer = footer ?: throw Util.missingProperty("footer", "footer", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CausesUpdate.Fields?
    ) {
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output order is fixed whatever the input order was, so a parsed object written back may
        // list its keys differently. Unknown keys skipped during reading are not written.
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("causeKey")
        causeKeyAdapter.toJson(writer, value_.causeKey)
        writer.name("displayRules")
        filterAdapter.toJson(writer, value_.displayRules)
        writer.name("greeting")
        stringAdapter.toJson(writer, value_.greeting)
        writer.name("feedItems")
        feedItemsAdapter.toJson(writer, value_.feedItems)
        writer.name("footer")
        stringAdapter.toJson(writer, value_.footer)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("CausesUpdate.Fields").append(')')
    }
}
