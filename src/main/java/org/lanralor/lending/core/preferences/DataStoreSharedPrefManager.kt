/*
 * Reads and writes single preferences in the DataStore that context.getDataStore() returns, and
 * serves boolean reads for BooleanPreferenceStore. Each call builds a typed key from the plain
 * string name. On a write, the value's runtime type picks the key type, so a later read must use
 * the matching type to find the value. Reads take one snapshot of the data flow, and each write is
 * its own edit transaction.
 */
package org.lanralor.lending.core.preferences

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.datastore.BooleanPreferenceStore
import app.datastore.getDataStore
import kotlinx.coroutines.flow.first

class DataStoreSharedPrefManager(
    private var context: Context
) : BooleanPreferenceStore {
    override suspend fun getBooleanPreference(key: String, default: Boolean?): Boolean {
        val typedKey = booleanPreferencesKey(key)
        // first() suspends until DataStore emits its current preferences and returns that one
        // snapshot, so this call does not see writes made after it.
        val preferences = context.getDataStore().data.first()
        // A missing key returns the given default, or false when none was passed.
        return preferences[typedKey] ?: default ?: false
    }

    /**
     * Suspends until the edit below has completed, so a read started after it returns sees the new
     * value.
     */
    suspend fun savePreference(key: String, value: Any) {
        // Save the value to the preferences DataStore
        saveValueToSharedPreferences(key, value, context)
    }

    private suspend fun saveValueToSharedPreferences(key: String, value: Any, context: Context) {
        // Checks Boolean, Int, Float, Long and String in that order, each with its own key type;
        // for example, savePreference("n", 3) stores an Int key under "n".
        when (value) {
            is Boolean -> {
                val preferenceKey = booleanPreferencesKey(key)
                context.getDataStore().edit { mutablePreferences: MutablePreferences ->
                    mutablePreferences[preferenceKey] = value
                }
            }
            is Int -> {
                val preferenceKey = intPreferencesKey(key)
                context.getDataStore().edit { mutablePreferences: MutablePreferences ->
                    mutablePreferences[preferenceKey] = value
                }
            }
            is Float -> {
                val preferenceKey = floatPreferencesKey(key)
                context.getDataStore().edit { mutablePreferences: MutablePreferences ->
                    mutablePreferences[preferenceKey] = value
                }
            }
            is Long -> {
                val preferenceKey = longPreferencesKey(key)
                context.getDataStore().edit { mutablePreferences: MutablePreferences ->
                    mutablePreferences[preferenceKey] = value
                }
            }
            is String -> {
                val preferenceKey = stringPreferencesKey(key)
                context.getDataStore().edit { mutablePreferences: MutablePreferences ->
                    mutablePreferences[preferenceKey] = value
                }
            }
            else -> {
                // Any other type, including Double, is stored as its toString() text under a
                // string key, so 2.5 becomes "2.5" and must be read back as a String.
                val preferenceKey = stringPreferencesKey(key)
                context.getDataStore().edit { mutablePreferences: MutablePreferences ->
                    mutablePreferences[preferenceKey] = value.toString()
                }
            }
        }
    }
}
