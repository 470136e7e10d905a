/*
 * Fallback error for failures no other type matches; its code stays null.
 */
package app.errors

open class UnknownError(override val message: String) : ApiError(message)
