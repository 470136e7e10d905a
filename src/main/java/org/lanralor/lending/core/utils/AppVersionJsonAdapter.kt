/*
 * Moshi adapter that converts AppVersion to and from a JSON object with integer fields major,
 * minor and patch. fromJson matches each key against a precompiled Options list, skips unknown
 * keys, and throws if any of the three fields is null or absent. toJson writes all three in a
 * fixed order and rejects a null AppVersion.
 */
package org.lanralor.lending.core.utils

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AppVersionJsonAdapter(moshi: Moshi) : JsonAdapter<AppVersion>() {
    /**
     * The order here fixes the indices that selectName returns: 0 for major, 1 for minor, 2 for
     * patch and -1 for any other name.
     */
    private val options: Options = Options.of("major", "minor", "patch")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "major")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("AppVersion").append(')')
    }

    override fun fromJson(reader: JsonReader): AppVersion {
        var major: Int? = null
        var minor: Int? = null
        var patch: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key simply overwrites the value read earlier. An unknown key has both its
            // name and its value skipped, so parsing continues.
            when (reader.selectName(options)) {
                0 -> major = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("major",
                    "major", reader)
                1 -> minor = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minor",
                    "minor", reader)
                2 -> patch = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("patch",
                    "patch", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // A field stays null until its key is read, so {"major":1,"minor":2} fails here with a
        // missing-property error for patch.
        return AppVersion(
            major = major ?: throw Util.missingProperty("major", "major", reader),
            minor = minor ?: throw Util.missingProperty("minor", "minor", reader),
            patch = patch ?: throw Util.missingProperty("patch", "patch", reader),
        )


    }

    override fun toJson(writer: JsonWriter, value_: AppVersion?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("major")
        intAdapter.toJson(writer, value_.major)

        writer.name("minor")
        intAdapter.toJson(writer, value_.minor)

        writer.name("patch")
        intAdapter.toJson(writer, value_.patch)

        writer.endObject()
    }
}
