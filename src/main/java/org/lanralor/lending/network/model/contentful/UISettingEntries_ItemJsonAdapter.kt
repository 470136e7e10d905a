/*
 * Converts a JSON object holding a single "fields" entry into a UISettingEntries.Item<T> and back.
 * The inner object is handed to the adapter Moshi resolves for UISettingEntries.UISetting<T>. The
 * constructor receives the concrete type argument for T, and that argument is carried into the
 * nested parameterized type so the content inside stays typed.
 */
package org.lanralor.lending.network.model.contentful

import java.lang.reflect.Type
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import app.content2.SealedContent

class UISettingEntries_ItemJsonAdapter<T : SealedContent>(
  moshi: Moshi,
  types: Array<Type>,
) : JsonAdapter<UISettingEntries.Item<T>>() {
  init {
    // Moshi passes one Type per generic parameter, and Item has only T, so any other count means
    // the adapter was requested with a raw or mismatched type.
    require(types.size == 1) { "TypeVariable mismatch: Expecting " + 1 +
            " type for generic type variables [T], but received " + types.size }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("fields")

  /**
   * Built with types[0] as the argument of UISetting nested under UISettingEntries, so for T =
   * MediaContent the lookup is UISettingEntries.UISetting<MediaContent>.
   */
  private val fieldsAdapter:
          JsonAdapter<UISettingEntries.UISetting<T>> = moshi.adapter(Types.newParameterizedTypeWithOwner(
      UISettingEntries::class.java, UISettingEntries.UISetting::class.java, types[0]),
      emptySet(), "fields")

  override fun toString(): String {
    return "GeneratedJsonAdapter(UISettingEntries.Item)"
  }

  override fun fromJson(reader: JsonReader): UISettingEntries.Item<T> {
    reader.beginObject()
    var fields: UISettingEntries.UISetting<T>? = null
    while (reader.hasNext()) {
      // selectName returns 0 for "fields" and -1 for any other key, which is skipped together with
      // its value so that extra properties in the payload do not fail parsing.
      when (reader.selectName(options)) {
        0 -> fields = fieldsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fields",
            "fields", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A JSON null for fields already threw above, and an absent key leaves fields null and throws
    // here, so a returned Item always holds a setting.
    return UISettingEntries.Item(fields ?: throw Util.missingProperty("fields", "fields", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value: UISettingEntries.Item<T>?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fields")
    fieldsAdapter.toJson(writer, value.fields)
    writer.endObject()
  }
}
