/*
 * Lets Moshi read a JSON string as an AppVersion via parse and write it back via toVersionString.
 */
package org.lanralor.lending.core.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.lanralor.lending.core.utils.AppVersion

class AppVersionAdapter {
    @FromJson
    fun fromJson(value: String): AppVersion = AppVersion.parse(value)

    @ToJson
    fun toJson(value: AppVersion): String = value.toVersionString()
}
