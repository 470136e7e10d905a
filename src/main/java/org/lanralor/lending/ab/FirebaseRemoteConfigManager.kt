/*
 * Reads typed remote config values from FirebaseRemoteConfig and returns null, never an exception,
 * when a value is missing or cannot be parsed. Each getter calls fetchValue, passes the result
 * through sanitizeValue, then converts it, and logs and swallows any exception. In debug builds, a
 * string stored in preferences under "override_" + key replaces the remote value. It is wrapped in
 * StringConfigValue, whose source of 2 lets it pass sanitization. getMap reads the value as a
 * string and parses it as a JSON object.
 */
package org.lanralor.lending.ab

import buildconfig.AppConfigProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue as ConfigValue
import app.log.Logger
import org.json.JSONException
import org.json.JSONObject
import org.lanralor.lending.core.preferences.PreferencesManager
import app.remoteconfig.RemoteConfig
import app.util.nullIfBlank

internal class FirebaseRemoteConfigManager(
    private val firebaseRemoteConfig: FirebaseRemoteConfig,
    private val logger: Logger,
    private val preferences: PreferencesManager,
    private val environmentProvider: AppConfigProvider
) : RemoteConfig {

    /**
     * The tag is the library class's simple name, so these log lines appear under
     * FirebaseRemoteConfig.
     */
    private val logTag = FirebaseRemoteConfig::class.java.simpleName

    /** Magic string that represents a missing value */
    private val nullSentinel = "null"

    /** Prefix of the preference keys that hold local overrides of remote config values */
    private val overridePrefix = "override_"

    /**
     * A [ConfigValue] may be missing, have a value equal to [nullSentinel], or have source 0,
     * which is taken to mean that the key is not defined.
     *
     * @return null in any of the above situations, otherwise the value.
     */
    private fun sanitizeValue(value: ConfigValue?): ConfigValue? {
        return when {
            value == null -> null
            // A remote value that is the literal text "null" counts as missing, so getString
            // returns null for it, not "null".
            value.asString() == nullSentinel -> null
            value.getSource() == 0 -> null
            else -> value
        }
    }

    /**
     * For example, key "flag" is read from the preference "override_flag".
     */
    private fun overrideKey(key: String) = overridePrefix + key

    fun getOverrideValue(key: String): String? {
        // A missing preference gives null, and a present one is passed through nullIfBlank.
        return preferences.getStringPreference(overrideKey(key))?.nullIfBlank()
    }

    private fun fetchValue(key: String): ConfigValue? {
        // Overrides are read only when the config reports debug. Otherwise the preference is never
        // checked.
        if (environmentProvider.config.isDebug) {
            // Inside apply, this is the override string, and the return leaves fetchValue, so
            // Firebase is not queried at all.
            getOverrideValue(key)?.apply {
                logger.info(logTag, message = "Remote configuration value for key $key: $this")
                return StringConfigValue(this)
            }
        }

        // A throwing getValue is logged and becomes null, which sanitizeValue then maps to null.
        val configValue = try {
            firebaseRemoteConfig.getValue(key)
        } catch (e: Exception) {
            logger.error(logTag, e, "Error parsing remote config value $key")
            null
        }

        logger.info(logTag, message = "Remote configuration value for key $key: ${configValue?.asString()}")

        return configValue
    }

    override fun getBoolean(key: String): Boolean? {
        return try {
            // Conversion errors are caught here. For example, an override of "12.5" read through
            // getLong throws in toLong and yields null, while asBoolean on StringConfigValue
            // returns false for any text other than "true".
            sanitizeValue(fetchValue(key))?.asBoolean()
        } catch (e: Exception) {
            logger.error(logTag, e, "Error parsing remote config value $key")
            null
        }
    }

    override fun getDouble(key: String): Double? {
        return try {
            sanitizeValue(fetchValue(key))?.asDouble()
        } catch (e: Exception) {
            logger.error(logTag, e, "Error parsing remote config value $key")
            null
        }
    }

    override fun getLong(key: String): Long? {
        return try {
            sanitizeValue(fetchValue(key))?.asLong()
        } catch (e: Exception) {
            logger.error(logTag, e, "Error parsing remote config value $key")
            null
        }
    }

    override fun getMap(key: String): Map<String, String>? {
        val jsonObj = try {
            // A missing value skips parsing. Text that is not a JSON object throws JSONException,
            // and getMap returns null.
            getString(key)?.let { JSONObject(it) }
        } catch (e: JSONException) {
            null
        }
        // For example, {"a":"x","b":1} becomes {"a"="x"}, and an empty object gives an empty map.
        return jsonObj?.run {
            // only string valued entries are kept
            keys().asSequence().mapNotNull { k ->
                (get(k) as? String)?.let { Pair(k, it) }
            }.toMap()
        }
    }

    override fun getString(key: String): String? {
        return try {
            sanitizeValue(fetchValue(key))?.asString()
        } catch (e: Exception) {
            logger.error(logTag, e, "Error parsing remote config value $key")
            null
        }
    }
}
