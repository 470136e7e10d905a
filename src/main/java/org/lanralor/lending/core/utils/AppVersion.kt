/*
 * Holds a three-part version number that orders numerically field by field and prints as
 * major.minor.patch. parse builds one from a dotted string.
 */
package org.lanralor.lending.core.utils

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppVersion(
    val major: Int,
    val minor: Int,
    val patch: Int
) : Comparable<AppVersion> {
    override fun compareTo(other: AppVersion): Int {
        return when {
            // The comparison is numeric, so 1.10.0 sorts after 1.9.0, where plain string order
            // would put it before.
            major != other.major -> major.compareTo(other.major)
            minor != other.minor -> minor.compareTo(other.minor)
            patch != other.patch -> patch.compareTo(other.patch)
            else -> 0
        }
    }

    fun toVersionString(): String = "$major.$minor.$patch"

    override fun toString(): String = toVersionString()

    companion object {
        fun parse(versionString: String): AppVersion {
            // Non-numeric parts become 0 and parts past the third are dropped, so "2.x.7.1" gives
            // 2.0.7. An empty string splits into one part and gives 0.0.0.
            val parts = versionString.split(".").map { it.toIntOrNull() ?: 0 }.take(3)

            return when (parts.size) {
                1 -> AppVersion(parts[0], 0, 0)
                2 -> AppVersion(parts[0], parts[1], 0)
                3 -> AppVersion(parts[0], parts[1], parts[2])
                else -> AppVersion(0, 0, 0)
            }
        }
    }
}
