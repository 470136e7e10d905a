package org.lanralor.lending.ab

import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue as ConfigValue

/** Simple wrapper for override values stored as strings */
internal class StringConfigValue(private val value: String) : ConfigValue {

    /**
     * Non-numeric text throws NumberFormatException, which the calling getters catch.
     */
    override fun asDouble(): Double = value.toDouble()

    override fun asLong(): Long = value.toLong()

    /**
     * Only "true" in any letter case gives true. "yes" gives false, and this never throws.
     */
    override fun asBoolean(): Boolean = value.toBoolean()

    override fun asString(): String = value

    // any source other than 0 is kept when the value is sanitized
    override fun getSource(): Int = 2
}
