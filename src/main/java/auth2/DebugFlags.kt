/*
 * Adds a debug preferences check that forces saving credentials to fail.
 */
package auth2

import org.lanralor.lending.core.preferences.PreferencesManager

fun PreferencesManager.isDebugDeviceIncompatible(): Boolean = readDeviceIncompatibleFlag()

private fun PreferencesManager.readDeviceIncompatibleFlag(): Boolean = false
