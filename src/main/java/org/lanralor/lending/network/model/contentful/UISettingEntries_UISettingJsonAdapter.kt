/*
 * Reads and writes a UISettingEntries.UISetting<T>, made of three required values (an active flag
 * and a start and an end timestamp) plus an optional content list and a JSONObject payload.
 * fromJson collects each known key into a nullable local and skips unknown keys. It then builds
 * the object and throws for any required value that was an explicit null or absent. The single
 * entry in types sets the element type of the content list. startDate and endDate share one
 * ZonedDateTime adapter.
 */
package org.lanralor.lending.network.model.contentful

import java.lang.reflect.Type
import org.threeten.bp.ZonedDateTime
import org.json.JSONObject
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import app.content2.SealedContent

class UISettingEntries_UISettingJsonAdapter<T : SealedContent>(
  moshi: Moshi,
  types: Array<Type>,
) : JsonAdapter<UISettingEntries.UISetting<T>>() {
  init {
    require(types.size == 1) { "TypeVariable mismatch: Expecting " + 1 +
            " type for generic type variables [T], but received " + types.size }
  }

  /**
   * The order of these names fixes the indices matched in fromJson, from 0 for active through 4
   * for dataObject.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("active", "startDate",
      "endDate", "content", "dataObject")

  /**
   * Looked up for the primitive boolean type, which matches the non-null active property.
   */
  private val activeAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "active")

  /**
   * The "startDate" label is only passed to the lookup; the same adapter also reads and writes
   * endDate.
   */
  private val dateAdapter: JsonAdapter<ZonedDateTime> = moshi.adapter(ZonedDateTime::class.java,
      emptySet(), "startDate")

  /**
   * Resolves List<T> from types[0], so each list element is decoded by whatever adapter Moshi
   * resolves for T.
   */
  private val contentAdapter: JsonAdapter<List<T>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, types[0]), emptySet(), "content")

  private val dataObjectAdapter: JsonAdapter<JSONObject> = moshi.adapter(JSONObject::class.java,
      emptySet(), "dataObject")

  override fun toString(): String {
    return "GeneratedJsonAdapter(UISettingEntries.UISetting)"
  }

  override fun fromJson(reader: JsonReader): UISettingEntries.UISetting<T> {
    var active: Boolean? = null
    var startDate: ZonedDateTime? = null
    var endDate: ZonedDateTime? = null
    var content: List<T>? = null
    var dataObject: JSONObject? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> active = activeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("active",
            "active", reader)
        1 -> startDate = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startDate",
            "startDate", reader)
        2 -> endDate = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endDate", "endDate",
            reader)
        // Unlike the three keys above, content and dataObject accept a JSON null and are also left
        // null when the key is absent.
        3 -> content = contentAdapter.fromJson(reader) 
        4 -> dataObject = dataObjectAdapter.fromJson(reader)

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object with active and startDate but no endDate is fully consumed and then
    // throws missingProperty for endDate here.
    return UISettingEntries.UISetting(
        active = active ?: throw Util.missingProperty("active", "active", reader),
        startDate = startDate ?:throw Util.missingProperty("startDate", "startDate", reader),
        endDate = endDate ?: throw Util.missingProperty("endDate", "endDate", reader),
        content = content, 
        dataObject = dataObject
    )
  }

  override fun toJson(writer: JsonWriter, value: UISettingEntries.UISetting<T>?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All five keys are written in fixed order on every call, including content and dataObject.
    writer.beginObject()
    writer.name("active")
    activeAdapter.toJson(writer, value.active)
    writer.name("startDate")
    dateAdapter.toJson(writer, value.startDate)
    writer.name("endDate")
    dateAdapter.toJson(writer, value.endDate)
    writer.name("content")
    contentAdapter.toJson(writer, value.content)
    writer.name("dataObject")
    dataObjectAdapter.toJson(writer, value.dataObject)
    writer.endObject()
  }
}
