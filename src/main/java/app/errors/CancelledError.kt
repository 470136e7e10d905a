/*
 * Cancellation error; its code stays at the base default of null.
 */
package app.errors

class CancelledError(override val message: String) : ApiError(message)
