/*
 * Error that carries only a message; its code stays null.
 */
package app.errors

open class MessageError(override val message: String) : ApiError(message)
