package data.result

import app.errors.ApiError
import app.errors.UnknownError
import app.errors.orUnknown

/**
 * The result of an operation.
 */
sealed class Result2<out T> {

    /** The error encountered by this operation, or null if it succeeded. */
    val errorOrNull: ApiError?
        get() = when (this) {
            is Partial -> error
            is Failure -> error
            else -> null
        }

    /** The resulting value, if the operation succeeded. Otherwise, returns null. */
    val valueOrNull: T?
        get() = when (this) {
            is Success -> value
            is Partial -> value
            is Failure -> null
        }

    /**
     * Returns the error encountered by this operation, or an unknown error if there is none.
     */
    fun errorOrUnknown(): ApiError {
        // A Partial returns its error here even though it also has a value; Success has none, so
        // it falls to orUnknown.
        return errorOrNull.orUnknown()
    }

    /**
     * Returns the error encountered by this operation. If the operation succeeded, returns an [UnknownError] with the
     * message [message].
     */
    fun errorOrDefault(message: String): ApiError {
        // A Success always yields a new UnknownError carrying message, since errorOrNull is null
        // for it.
        return errorOrNull ?: UnknownError(message)
    }

    /**
     * Represents the result of a successful operation.
     */
    data class Success<out T>(val value: T) : Result2<T>()

    /**
     * Represents the result of a partially successful operation. [value] represents the value loaded, and [error]
     * represents the error encountered.
     */
    data class Partial<out T>(val value: T, val error: ApiError) : Result2<T>()

    /**
     * Represents the result of a failed operation. [error] represents the error encountered.
     */
    data class Failure<out T>(val error: ApiError) : Result2<T>()
}
