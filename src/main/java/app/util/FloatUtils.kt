/*
 * Turns a null Float into 0F and leaves any other value as it is.
 */
package app.util

fun Float?.orZero() = (this ?: 0F)
