// Stand-in for the obfuscated name of Moshi's com.squareup.moshi.internal.Util (ui.b_2), for the
// adapters that read through the si.m_2 reader.
package ui

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.internal.Util
import si.m_2

/** Util, with x = unexpectedNull and o = missingProperty. */
object b_2 {
    fun x(propertyName: String, jsonName: String, reader: m_2): JsonDataException =
        Util.unexpectedNull(propertyName, jsonName, reader.reader)

    fun o(propertyName: String, jsonName: String, reader: m_2): JsonDataException =
        Util.missingProperty(propertyName, jsonName, reader.reader)
}
