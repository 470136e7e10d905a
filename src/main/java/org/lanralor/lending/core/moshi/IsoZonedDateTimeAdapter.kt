/*
 * Converts between JSON strings and ZonedDateTime for Moshi, and the toString output is ISO text
 * that parse accepts back.
 */
package org.lanralor.lending.core.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.threeten.bp.ZonedDateTime

class IsoZonedDateTimeAdapter {
    @FromJson
    fun fromJson(value: String): ZonedDateTime {
        return ZonedDateTime.parse(value)
    }

    @ToJson
    fun toJson(value: ZonedDateTime): String {
        return value.toString()
    }
}
