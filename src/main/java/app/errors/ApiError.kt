/*
 * Turns thrown exceptions and lists of GraphQL-style errors into one ApiError hierarchy, each with
 * a message and an optional string code. fromThrowable sorts a throwable by its type. fromErrors
 * indexes the list by the code that errorCode reads, then checks known codes in a fixed priority
 * order. After those it tries prefix matches, then a 5xx HTTP status, and finally the first error.
 * The other companion functions only forward to these two or build fixed instances.
 */
package app.errors

import h5.u_2
import app.util.nullIfBlank
import o5.c_2
import o5.d_2
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException

/**
 * Base error whose code defaults to null; subclasses such as NetworkError and ServerError override
 * it with a fixed value.
 */
open class ApiError(
  override val message: String,
  open val code: String? = null,
) : RuntimeException(message) {
  companion object Factory {
    fun cancelled() = CancelledError("Cancelled")

    fun unknown(): ApiError = UnknownError("Unknown exception")

    fun fromMessage(message: String): ApiError = UnknownError(message)

    /** This factory, as callers reach it through `ApiError.factory`. */
    val factory: Factory get() = this

    /**
     * The factories under the other names that callers give them: a throwable goes to
     * [fromThrowable], a message to [fromMessage], nothing to [unknown].
     */
    fun create(throwable: Throwable): ApiError = fromThrowable(throwable)

    fun create(message: String): ApiError = fromMessage(message)

    fun create(): ApiError = unknown()

    fun fromException(throwable: Throwable): ApiError = fromThrowable(throwable)

    fun from(throwable: Throwable): ApiError = fromThrowable(throwable)

    /**
     * An ApiError passes through unchanged, so a CancelledError keeps its type and code; a
     * throwable with no message gets a fixed fallback text.
     */
    fun fromThrowable(throwable: Throwable): ApiError =
      when (throwable) {
        is ApiError -> {
          throwable
        }
        is d_2, is SocketTimeoutException -> {
          NetworkError(throwable.message ?: "Network failure")
        }
        is c_2 -> {
          ServerError(throwable.message ?: "Server failure")
        }
        is CancellationException -> {
          CancelledError(throwable.message ?: "Job cancelled")
        }
        else -> {
          UnknownError(throwable.message ?: "Unknown exception")
        }
      }

    fun fromErrors(errors: List<u_2>): ApiError {
      // associateBy keeps the last error for a repeated code, and all errors without a code share
      // the null key.
      val byCode = errors.associateBy(u_2::errorCode)

      // Order decides the result: if the list holds both an authentication code and a basket code,
      // the authentication error wins, because each branch returns.
      if (byCode.containsKey("api.authenticationRequired")) {
        return AuthenticationRequiredError(byCode["api.authenticationRequired"]?.b() ?: "Authentication Error")
      } else if (byCode.containsKey("shop.invalidBasketId") || byCode.containsKey("shop.basketRequired")) {
        // Either basket code gives an InvalidBasketError, whose code is always
        // shop.invalidBasketId.
        return InvalidBasketError(byCode["shop.invalidBasketId"]?.b() ?: byCode["shop.basketRequired"]?.b() ?: "Invalid Basket Id")
      } else if (byCode.containsKey("reached_anonymous_basket_limit")) {
        return AnonymousBasketLimitError(byCode["reached_anonymous_basket_limit"]?.b() ?: "Anonymous basket limit reached")
      } else if (byCode.containsKey("RedemptionCodeHelper.ERROR_REDEMPTION_CODE_NOT_FOUND")) {
        return GiftCardNotFoundError(byCode["RedemptionCodeHelper.ERROR_REDEMPTION_CODE_NOT_FOUND"]?.b() ?: "Gift Card is invalid.")
      } else if (byCode.containsKey("redemptionManager.alreadyRedeemed")) {
        return AlreadyRedeemedError(byCode["redemptionManager.alreadyRedeemed"]?.b() ?: "Gift Card has already been redeemed.")
      } else if (byCode.keys.any { it != null && (it.startsWith("RedemptionCodeHelper.") || it.startsWith("redemptionManager.")) }) {
        // Takes the first matching code in map order, which follows each code's first appearance
        // in the list; nullIfBlank runs before the fallback text is chosen.
        val findPartialKey = byCode.entries.firstOrNull { it.key != null && (it.key!!.startsWith("RedemptionCodeHelper.") || it.key!!.startsWith("redemptionManager.")) }

        return RedemptionError(findPartialKey?.value?.b()?.nullIfBlank() ?: "Unknown Gift Card redemption failure", findPartialKey?.key)
      } else if (byCode.keys.any { it != null && (it.startsWith("reservationservice.")) }) {
        val findPartialKey = byCode.entries.firstOrNull { it.key != null && (it.key!!.startsWith("reservationservice.")) }

        return ReservationError(findPartialKey?.value?.b()?.nullIfBlank() ?: "Unknown Reservation Service Error", findPartialKey?.key)
      } else {
        // Scans the original list, not the map, for a status from 500 to 599 inclusive: 503 gives
        // a ServerError, 404 does not.
        val firstHttpError = errors.find { it.httpStatus().takeIf { code -> code != null && code >= 500 && code <= 599 } != null }
        if (firstHttpError != null) {
          return ServerError(firstHttpError.b())
        } else {
          // With an empty list this yields the fallback text and a null code.
          return ApiError(errors.firstOrNull()?.b() ?: "Unknown GraphQL Error", errors.firstOrNull()?.errorCode())
        }
      }
    }
  }
}
