/*
 * Gives any Context the "user_preferences" DataStore; the delegate keeps one instance, and JvmName
 * sets the getter name seen from Java.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

private val Context.dataStore by preferencesDataStore(name = "user_preferences")

@JvmName("getUserPreferencesDataStore")
fun Context.getDataStore(): DataStore<Preferences> = dataStore
