package app.remoteconfig

/**
 * Values set remotely for this app. Each getter gives null for a key that has no value, so the
 * extension getters in RemoteConfigKt can fall back to their own defaults.
 */
interface RemoteConfig {
    fun getString(key: String): String?

    fun getLong(key: String): Long?

    fun getBoolean(key: String): Boolean?

    fun getDouble(key: String): Double?

    fun getMap(key: String): Map<String, String>?
}
