/*
 * Reads and writes the Filter fields object. Six keys are matched by index into local variables,
 * and any other key is skipped. Once the object closes, only supportedPlatforms is checked for
 * presence before Fields is built. Writing emits the six keys in the same order, using the JSON
 * name minimumAppVersionAndroid for the app version. Each value type goes through an adapter that
 * the Moshi instance supplies.
 */
package org.lanralor.lending.network.model.contentful

import nt.t_2
import org.lanralor.lending.core.utils.AppVersion
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class Filter_FieldsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Filter.Fields>() {
  /**
   * Index 4 is minimumAppVersionAndroid and lands in minimumAppVersion, so renaming either side
   * means editing the name here, the branch in fromJson and the name in toJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("startDate", "endDate",
      "authSegment", "subscriberSegment", "minimumAppVersionAndroid", "supportedPlatforms")

  /**
   * Both startDate and endDate have type t_2?, so this one adapter reads and writes both.
   */
  private val startDateAdapter: JsonAdapter<t_2?> =
      moshi.adapter(t_2::class.java, emptySet(), "startDate")

  private val authSegmentAdapter: JsonAdapter<Filter.AuthSegment?> =
      moshi.adapter(Filter.AuthSegment::class.java, emptySet(), "authSegment")

  private val subscriberSegmentAdapter: JsonAdapter<Filter.SubscriberSegment?> =
      moshi.adapter(Filter.SubscriberSegment::class.java, emptySet(), "subscriberSegment")

  private val minimumAppVersionAdapter: JsonAdapter<AppVersion?> =
      moshi.adapter(AppVersion::class.java, emptySet(), "minimumAppVersion")

  /**
   * A parameterized List of String type is needed so Moshi supplies a list adapter whose elements
   * are Strings.
   */
  private val supportedPlatformsAdapter: JsonAdapter<List<String>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "supportedPlatforms")

  /**
   * Given {"supportedPlatforms":[]}, the result has an empty list and all five other fields null,
   * because an absent nullable key simply stays null.
   */
  override fun fromJson(reader: JsonReader): Filter.Fields {
    var startDate: t_2? = null
    var endDate: t_2? = null
    var authSegment: Filter.AuthSegment? = null
    var subscriberSegment: Filter.SubscriberSegment? = null
    var minimumAppVersion: AppVersion? = null
    var supportedPlatforms: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> startDate = startDateAdapter.fromJson(reader)
        // endDate reuses the startDate adapter because both share the same type.
        1 -> endDate = startDateAdapter.fromJson(reader)
        2 -> authSegment = authSegmentAdapter.fromJson(reader)
        3 -> subscriberSegment = subscriberSegmentAdapter.fromJson(reader)
        4 -> minimumAppVersion = minimumAppVersionAdapter.fromJson(reader)
        5 -> {
          // A present but null list throws at once; an empty list is accepted.
          supportedPlatforms = supportedPlatformsAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("supportedPlatforms", "supportedPlatforms", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This catches the key being absent altogether, which the branch above cannot see.
    if (supportedPlatforms == null) {
      throw Util.missingProperty("supportedPlatforms", "supportedPlatforms", reader)
    }
    return Filter.Fields(
        startDate = startDate,
        endDate = endDate,
        authSegment = authSegment,
        subscriberSegment = subscriberSegment,
        minimumAppVersion = minimumAppVersion,
        supportedPlatforms = supportedPlatforms
    )
  }

  /**
   * Nullable fields are passed to their adapters even when null, so the writer's null handling
   * decides whether those pairs appear.
   */
  override fun toJson(writer: JsonWriter, value: Filter.Fields?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("startDate")
    startDateAdapter.toJson(writer, value.startDate)
    writer.name("endDate")
    startDateAdapter.toJson(writer, value.endDate)
    writer.name("authSegment")
    authSegmentAdapter.toJson(writer, value.authSegment)
    writer.name("subscriberSegment")
    subscriberSegmentAdapter.toJson(writer, value.subscriberSegment)
    // The property is written under its JSON name so that the output can be read back by fromJson.
    writer.name("minimumAppVersionAndroid")
    minimumAppVersionAdapter.toJson(writer, value.minimumAppVersion)
    writer.name("supportedPlatforms")
    supportedPlatformsAdapter.toJson(writer, value.supportedPlatforms)
    writer.endObject()
  }

  /**
   * Capacity 35 is 21 for the prefix, 13 for Filter.Fields and 1 for the bracket.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("Filter.Fields").append(')') }
}
