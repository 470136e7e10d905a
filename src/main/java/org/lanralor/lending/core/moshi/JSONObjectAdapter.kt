/*
 * Lets Moshi read a JSON value into an org.json JSONObject and write one out through its toString.
 */
package org.lanralor.lending.core.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson
import org.json.JSONObject

class JSONObjectAdapter {
    @FromJson
    fun fromJson(reader: JsonReader): JSONObject =
        try {
            JSONObject(reader.readJsonValue() as Map<String, Any>)
        } catch (e: Exception) {
            // Any failure, such as a top-level array, scalar or null failing the Map cast, yields
            // an empty object instead of an error.
            JSONObject()
        }

    @ToJson
    fun toJson(value: JSONObject): String = value.toString() ?: ""
}
