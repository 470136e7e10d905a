/*
 * Declares a non-suspending key-value preference contract with typed reads that each take a
 * fallback default, plus save and remove.
 */
package org.lanralor.lending.core.preferences

interface PreferencesManager {
    fun savePreference(key: String, value: Any?)
    fun getStringPreference(key: String, default: String? = null): String?
    fun getBooleanPreference(key: String, default: Boolean? = null): Boolean
    fun getIntPreference(key: String, default: Int?): Int
    fun getLongPreference(key: String, default: Long? = null): Long
    fun remove(key: String)
}
