/*
 * Reservation service error that keeps the service code matched in fromErrors.
 */
package app.errors

class ReservationError(message: String, code: String?) : ApiError(message, code)
