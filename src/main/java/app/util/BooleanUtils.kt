/*
 * Defaults nullable Booleans, and runs a block only on exactly true or false, returning null
 * otherwise.
 */
package app.util

fun Boolean?.orFalse() = (this ?: false)

fun Boolean?.orTrue() = (this ?: true)

fun <T> Boolean?.ifFalse(block: (Boolean) -> T) = if (this == false) block(this) else null

fun <T> Boolean?.ifTrue(block: (Boolean) -> T) = if (this == true) block(this) else null
