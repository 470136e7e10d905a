/*
 * Turns a null CharSequence into an empty String and passes any other value through.
 */
package app.util

fun CharSequence?.orEmpty() = (this ?: "")
