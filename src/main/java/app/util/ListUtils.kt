/*
 * Maps an empty List to null so callers can fall back with the Elvis operator.
 */
package app.util

fun <T> List<T>.nonEmptyOrNull() = if (isEmpty()) null else this
