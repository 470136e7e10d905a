/*
 * Supplies Moshi @FromJson hooks that decide, for each JSON entry, whether it belongs to a given
 * content class by reading its declared content type first. Each hook calls resolveContentType on
 * a peeked copy. If the type matches, it delegates to that class's adapter while the real reader
 * is still at the start of the object; otherwise it skips the whole value and returns null.
 * PromoBanner maps to DonationAppealContent, MediaCard to MediaContent and Unknown to NullContent.
 */
package org.lanralor.lending.network.model.contentful.adapters

import org.lanralor.lending.core.moshi.JSONObjectAdapter
import org.lanralor.lending.network.model.contentful.DonationAppealContent
import org.lanralor.lending.network.model.contentful.MediaContent
import org.lanralor.lending.network.model.contentful.NullContent
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import app.content2.ContentCardType

internal object UIContentSettingAdapters {

  private val jsonObjectAdapter = JSONObjectAdapter()

  // Reads sys.contentType.sys.id from a peeked copy, leaving the original reader untouched.
  private fun resolveContentType(jsonReader: JsonReader): ContentCardType {
    return jsonReader.peekJson().use { reader ->
      reader.setFailOnUnknown(false)
      val json = jsonObjectAdapter.fromJson(reader)
      try {
        ContentCardType.fromId(
            json.getJSONObject("sys")
                .getJSONObject("contentType")
                .getJSONObject("sys")
                .getString("id")
        )
      } catch (e: Exception) {
        // A missing sys, contentType or id, or any exception from ContentCardType.fromId, is
        // rethrown as JsonDataException, the exception Moshi uses for malformed data.
        throw JsonDataException(e)
      }
    }
  }

  @FromJson
  fun fromJson(
      jsonReader: JsonReader, 
      donationAppealAdapter: JsonAdapter<DonationAppealContent>
  ): DonationAppealContent? {
    return when (resolveContentType(jsonReader)) {
      ContentCardType.PromoBanner -> donationAppealAdapter.fromJson(jsonReader)
      else -> {
        // Skipping consumes the object on the real reader, so the surrounding parse moves on to
        // the next value even though this entry yields null.
        jsonReader.skipValue()
        null
      }
    }
  }

  @FromJson
  fun fromJson(
      jsonReader: JsonReader, 
      mediaAdapter: JsonAdapter<MediaContent>
  ): MediaContent? {
    return when (resolveContentType(jsonReader)) {
      ContentCardType.MediaCard -> {
        mediaAdapter.fromJson(jsonReader)
      }
      else -> {
        jsonReader.skipValue()
        null
      }
    }
  }

  @FromJson
  fun fromJson(
      jsonReader: JsonReader, 
      nullContentAdapter: JsonAdapter<NullContent>
  ): NullContent? {
    return when (resolveContentType(jsonReader)) {
      ContentCardType.Unknown -> nullContentAdapter.fromJson(jsonReader)
      else -> {
        jsonReader.skipValue()
        null
      }
    }
  }
}
