/*
 * Base for gift card redemption errors, taking any code from the caller.
 */
package app.errors

open class RedemptionError(message: String, code: String?) : ApiError(message, code)
