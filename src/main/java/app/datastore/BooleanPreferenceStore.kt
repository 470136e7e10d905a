package app.datastore

/**
 * Simple interface for interacting with boolean primitive preferences storage.
 */
interface BooleanPreferenceStore {

    /**
     * Returns the stored boolean for the given [key].
     */
    suspend fun getBooleanPreference(key: String, default: Boolean? = null): Boolean
}
