/*
 * Implements PreferencesManager over a single SharedPreferences instance. The typed getters read
 * straight from prefs, while savePreference sends every write through writePreference, which
 * chooses the editor put method from the value's runtime type. Each write and each remove opens
 * its own editor and commits it asynchronously with apply().
 */
package org.lanralor.lending.core.preferences

import android.annotation.SuppressLint
import android.content.SharedPreferences
import app.util.orFalse
import app.util.orZeroInt
import app.util.orZeroLong

@SuppressLint("CommitPrefEdits")
class SharedPreferencesManager(
    private val prefs: SharedPreferences
) : PreferencesManager {

    private fun SharedPreferences.writePreference(
        key: String,
        value: Any?
    ) {
        // Only Boolean, Int, Float, Long and String keep their type. Anything else is stored as
        // its toString(), so saving the Double 1.5 stores the string "1.5", which can then be read
        // back only through getStringPreference.
        when (value) {
            is Boolean -> edit().putBoolean(key, value).apply()
            is Int -> edit().putInt(key, value).apply()
            is Float -> edit().putFloat(key, value).apply()
            is Long -> edit().putLong(key, value).apply()
            is String -> edit().putString(key, value).apply()
            null -> edit().putString(key, null).apply()
            else -> edit().putString(key, value.toString()).apply()
        }
    }

    override fun remove(key: String) {
        prefs.edit().remove(key).apply()
    }

    /**
     * getBoolean needs a non-null default, so the nullable defaultValue is first passed through
     * orFalse().
     */
    override fun getBooleanPreference(key: String, defaultValue: Boolean?) =
        prefs.getBoolean(key, defaultValue.orFalse())

    override fun getStringPreference(key: String, defaultValue: String?) =
        prefs.getString(key, defaultValue)

    override fun getIntPreference(key: String, defaultValue: Int?) =
        prefs.getInt(key, defaultValue.orZeroInt())

    override fun savePreference(key: String, value: Any?) {
        prefs.writePreference(key, value)
    }

    override fun getLongPreference(key: String, defaultValue: Long?) =
        prefs.getLong(key, defaultValue.orZeroLong())
}
