// Stand-in for the remote-config SDK (com.google.firebase.remoteconfig), which Maven Central
// doesn't serve. It answers with the defaults it is given (a defaults XML resource or a map). Its
// "backend" is this machine's settings: fetch reads every system property named
// remoteconfig.<key>, and activate makes those values current. t, u, i and g are the spellings
// under which the given code calls setConfigSettingsAsync, setDefaultsAsync, fetch(seconds) and
// activate.
package com.google.firebase.remoteconfig

import android.content.Context
import android.content.res.XmlResourceParser
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor() {
    private val defaults = mutableMapOf<String, String>()
    private val activated = mutableMapOf<String, String>()
    private val fetched = mutableMapOf<String, String>()

    init {
        // Values activated on an earlier run are current from the start, as the SDK keeps them on
        // the device: here, those set when the process starts.
        fetch()
        activate()
    }

    /** The settings are taken as given: the stand-in fetches on every request. */
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> = Tasks.forResult(null)

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void?> {
        synchronized(this) {
            this.defaults.clear()
            defaults.forEach { (key, value) -> this.defaults[key] = value.toString() }
        }
        return Tasks.forResult(null)
    }

    /** Reads a defaults XML resource: entries of a key and a value under a defaultsMap. */
    fun setDefaultsAsync(resourceId: Int): Task<Void?> =
        setDefaultsAsync(readDefaults(applicationContext().resources.getXml(resourceId)))

    /** Fetches the values set as system properties remoteconfig.<key>. */
    fun fetch(): Task<Void?> {
        synchronized(this) {
            fetched.clear()
            System.getProperties().stringPropertyNames().filter { it.startsWith(PROPERTY_PREFIX) }
                .forEach { fetched[it.removePrefix(PROPERTY_PREFIX)] = System.getProperty(it) }
        }
        return Tasks.forResult(null)
    }

    fun fetch(minimumFetchIntervalInSeconds: Long): Task<Void?> = fetch()

    /** Makes the fetched values current; the result tells whether any value changed. */
    fun activate(): Task<Boolean> = synchronized(this) {
        val changed = fetched != activated
        activated.clear()
        activated.putAll(fetched)
        Tasks.forResult(changed)
    }

    fun getValue(key: String): FirebaseRemoteConfigValue = synchronized(this) {
        activated[key]?.let { return Value(it, VALUE_SOURCE_REMOTE) }
        defaults[key]?.let { return Value(it, VALUE_SOURCE_DEFAULT) }
        Value(DEFAULT_VALUE_FOR_STRING, VALUE_SOURCE_STATIC)
    }

    fun getString(key: String): String = getValue(key).asString()

    fun getBoolean(key: String): Boolean = getValue(key).asBoolean()

    fun getLong(key: String): Long = getValue(key).asLong()

    fun getDouble(key: String): Double = getValue(key).asDouble()

    fun t(settings: FirebaseRemoteConfigSettings): Task<Void?> = setConfigSettingsAsync(settings)

    fun u(resourceId: Int): Task<Void?> = setDefaultsAsync(resourceId)

    fun i(minimumFetchIntervalInSeconds: Long): Task<Void?> = fetch(minimumFetchIntervalInSeconds)

    fun g(): Task<Boolean> = activate()

    private class Value(private val value: String, private val source: Int) : FirebaseRemoteConfigValue {
        override fun asString(): String = value

        override fun asBoolean(): Boolean = when {
            value.isEmpty() -> DEFAULT_VALUE_FOR_BOOLEAN
            value.lowercase() in TRUE_VALUES -> true
            value.lowercase() in FALSE_VALUES -> false
            else -> throw IllegalArgumentException("[Value: $value] cannot be converted to a boolean.")
        }

        override fun asLong(): Long = if (value.isEmpty()) DEFAULT_VALUE_FOR_LONG else value.trim().toLong()

        override fun asDouble(): Double = if (value.isEmpty()) DEFAULT_VALUE_FOR_DOUBLE else value.trim().toDouble()

        override fun getSource(): Int = source
    }

    companion object {
        private const val PROPERTY_PREFIX = "remoteconfig."
        const val VALUE_SOURCE_STATIC = 0
        const val VALUE_SOURCE_DEFAULT = 1
        const val VALUE_SOURCE_REMOTE = 2
        const val DEFAULT_VALUE_FOR_STRING = ""
        const val DEFAULT_VALUE_FOR_LONG = 0L
        const val DEFAULT_VALUE_FOR_DOUBLE = 0.0
        const val DEFAULT_VALUE_FOR_BOOLEAN = false

        private val TRUE_VALUES = setOf("1", "true", "t", "yes", "y", "on")
        private val FALSE_VALUES = setOf("0", "false", "f", "no", "n", "off", "")

        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance

        /** The app's context, from the initialised app object or else from the running process. */
        private fun applicationContext(): Context =
            runCatching { FirebaseApp.getInstance().applicationContext }.getOrNull()
                ?: Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context

        private fun readDefaults(parser: XmlResourceParser): Map<String, String> = parser.use {
            val defaults = mutableMapOf<String, String>()
            var key: String? = null
            var value: String? = null
            var tag: String? = null
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                when (parser.eventType) {
                    XmlPullParser.START_TAG -> {
                        tag = parser.name
                        if (tag == "entry") {
                            key = null
                            value = null
                        }
                    }
                    XmlPullParser.TEXT -> when (tag) {
                        "key" -> key = parser.text.trim()
                        "value" -> value = parser.text
                    }
                    XmlPullParser.END_TAG -> {
                        if (parser.name == "entry" && key != null) defaults[key!!] = value.orEmpty()
                        tag = null
                    }
                }
            }
            defaults
        }
    }
}

/** A value and where it came from (VALUE_SOURCE_STATIC, _DEFAULT or _REMOTE). */
interface FirebaseRemoteConfigValue {
    fun asString(): String

    fun asBoolean(): Boolean

    fun asLong(): Long

    fun asDouble(): Double

    fun getSource(): Int
}

/**
 * Settings of the remote config, which the stand-in doesn't need, as it fetches on every request;
 * the builder's d and c are the spellings under which the given code calls
 * setMinimumFetchIntervalInSeconds and build.
 */
class FirebaseRemoteConfigSettings private constructor() {
    class Builder {
        fun setMinimumFetchIntervalInSeconds(seconds: Long): Builder = apply {
            require(seconds >= 0) { "Minimum interval between fetches has to be a non-negative number." }
        }

        fun build(): FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings()

        fun d(seconds: Long): Builder = setMinimumFetchIntervalInSeconds(seconds)

        fun c(): FirebaseRemoteConfigSettings = build()
    }
}
