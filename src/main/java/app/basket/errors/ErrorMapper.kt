package app.basket.errors

import app.basket2.ValidationItem
import app.errors.ApiError
import app.errors.NetworkError
import app.errors.ReservationError
import app.errors.ServerError
import app.network.ApiUnavailableError
import app.network.ConnectivityError
import app.resources2.StringProvider
import java.net.SocketTimeoutException
import org.lanralor.lending.android.api.payments.PaymentManager

/**
 * Maps raw errors and validation issues to user-friendly ErrorData objects.
 */
class ErrorMapper(
    private val stringProvider: StringProvider,
    private val errorLookup: ErrorMessageResolver
) {

    /**
     * Converts an error throwable to an ErrorData for UI presentation.
     * @param error The error to map
     * @return ErrorData object, or null if error should not be displayed
     */
    fun toErrorData(error: Throwable?): ErrorData? {
        // Typed network, server, reservation and payment errors are matched first. Only the final
        // branch looks up the resolver by code, so a type listed here never reaches the code
        // mapping.
        return when (error) {
            // Network errors
            is ConnectivityError,
            is SocketTimeoutException,
            is NetworkError -> {
                createData(
                    title = stringProvider.getString(R.string.error_network_title),
                    message = stringProvider.getString(R.string.error_network_message),
                    findMoreLoans = false
                )
            }
            // Server errors
            is ServerError,
            is ApiUnavailableError -> {
                createData(
                    title = stringProvider.getString(R.string.error_server_title),
                    message = stringProvider.getString(R.string.error_server_message),
                    findMoreLoans = false
                )
            }
            // Reservation errors
            is ReservationError -> {
                // Reservation errors are the only mapping here that sets findMoreLoans to true.
                createReservationError()
            }
            // Payment errors
            is PaymentManager.PaymentException -> {
                createGenericError()
            }
            // Data errors from backend
            else -> {
                // A null from the resolver, as for cancellation, suppresses display, so no
                // ErrorData is returned.
                val msg = errorLookup.resolveError(error) ?: return null
                createData(
                    title = stringProvider.getString(R.string.error_default_title),
                    message = msg,
                    findMoreLoans = false
                )
            }
        }
    }

    /**
     * Converts validation errors from the basket to an ErrorData.
     * @param validationErrors List of validation items from basket state
     * @return ErrorData object, or null if the error should not be displayed
     */
    fun fromValidationErrors(validationErrors: List<ValidationItem>): ErrorData? {
        // Only the first item carrying an error is shown; later ones are ignored.
        val item = validationErrors.firstOrNull { it.error != null }
        // The !! cannot fail because the filter above keeps only items whose error is non-null.
        // The item's value becomes the fallback message.
        val apiError = item?.let { ApiError(code = it.error!!, message = it.value.orEmpty()) }
        // An empty list, or one with no error, passes null. That reaches the final branch and is
        // resolved from ApiError.unknown().
        return toErrorData(apiError)
    }

    /**
     * Creates a generic error display with standard messaging.
     */
    private fun createGenericError(): ErrorData {
        return createData(
            title = stringProvider.getString(R.string.error_default_title),
            message = stringProvider.getString(R.string.error_payment_message),
            findMoreLoans = false
        )
    }

    /**
     * Creates a reservation error display.
     */
    private fun createReservationError(): ErrorData {
        return createData(
            title = stringProvider.getString(R.string.error_default_title),
            message = stringProvider.getString(R.string.basket_error_reservation),
            findMoreLoans = true
        )
    }

    /**
     * Creates an ErrorData object.
     */
    private fun createData(title: String, message: String, findMoreLoans: Boolean): ErrorData {
        return ErrorData(title = title, message = message, findMoreLoans = findMoreLoans)
    }
}
