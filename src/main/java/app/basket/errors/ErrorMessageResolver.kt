/*
 * Turns backend error codes into user-facing text: resolveError converts a throwable into an
 * ApiError, drops cancellations by returning null, and hands the code and message to
 * resolveMessage. resolveMessage matches known codes to string resources. Limit codes fill an
 * "amount" token with a RemoteConfig value formatted as money. Any other non-null code is embedded
 * into a generic failure text. The raw message is consulted only when there is no code at all.
 */
package app.basket.errors

import android.content.Context
import app.basket2.parseDecimal
import app.errors.ApiError
import app.errors.CancelledError
import app.remoteconfig.RemoteConfig
import app.remoteconfig.getLoanAmountLimit
import app.remoteconfig.loanAnonymousLimit
import app.remoteconfig.loanNonLenderLimit
import app.remoteconfig.loanTotalLimit
import app.remoteconfig.paypalDonationLimit
import app.util.formatMoney
import core.StyledText

/**
 * Resolves error codes to user-friendly messages.
 */
class ErrorMessageResolver(
    private val config: RemoteConfig,
    private val context: Context
) {

    /**
     * Resolves an error code to a user-friendly message.
     * @param errorCode The error code from the API
     * @param errorMessage Optional error message to use as fallback
     * @return Resolved error message string
     */
    fun resolveMessage(errorCode: String?, errorMessage: String?): String {
        // A non-null code always decides the result, even an unrecognised one, so errorMessage is
        // ignored whenever any code is present.
        if (errorCode != null) {
            // Limit amounts are read from RemoteConfig on each call, so the text follows the
            // current config values. Codes without a placeholder return the bare resource string;
            // for example, "own_loan_error" yields basket_error_own_loan unchanged. An unknown
            // code such as "foo.bar" reaches the else branch, which puts "foo.bar" into the
            // "error" token.
            return when (errorCode) {
                "at_basket_limit", "beyond_basket_limit", "reached_basket_limit" ->
                    StyledText.begin(context.getString(R.string.basket_error_basket_limit))
                        .addToken("amount", config.loanTotalLimit.formatAmount())
                        .buildString()

                "reached_anonymous_basket_limit" ->
                    StyledText.begin(context.getString(R.string.basket_error_anonymous_limit))
                        .addToken("amount", config.loanAnonymousLimit.formatAmount())
                        .buildString()

                "reached_nonlender_basket_limit" ->
                    StyledText.begin(context.getString(R.string.basket_error_nonlender_limit))
                        .addToken("amount", config.loanNonLenderLimit.formatAmount())
                        .buildString()

                "donationAmountTooLarge" ->
                    StyledText.begin(context.getString(R.string.error_donation_limit_exceeded))
                        .addToken("amount", config.paypalDonationLimit.formatAmount())
                        .buildString()

                "minimum_loan_amount", "quantum_loan_amount" ->
                    StyledText.begin(context.getString(R.string.basket_error_loan_amount))
                        .addToken("amount", getLoanAmountLimit(config).toString().formatAmount())
                        .buildString()

                "no_shares_added_regular" ->
                    context.getString(R.string.basket_error_no_shares_added)

                "no_shares_added_regular_xb" ->
                    context.getString(R.string.basket_error_no_shares_added)

                "not_all_shared_added" ->
                    context.getString(R.string.basket_error_not_all_shares_added)

                "own_loan_error" ->
                    context.getString(R.string.basket_error_own_loan)

                "network_error" ->
                    context.getString(R.string.basket_error_network)

                "server_error" ->
                    context.getString(R.string.basket_error_server)

                "general_error" ->
                    context.getString(R.string.basket_error_general)

                "api.authenticationRequired" ->
                    context.getString(R.string.basket_error_authentication_required)

                "api.invalidApp" ->
                    context.getString(R.string.basket_error_invalid_app)

                "api.graphqlError" ->
                    context.getString(R.string.basket_error_graphql)

                "shop.invalidBasketId" ->
                    context.getString(R.string.basket_error_invalid_basket_id)

                "shop.basketRequired" ->
                    context.getString(R.string.basket_error_basket_required)

                "braintree.fetchingClientToken" ->
                    context.getString(R.string.basket_error_fetching_client_token)

                "braintree.creatingBTAPIClient" ->
                    context.getString(R.string.basket_error_creating_client)

                "braintree.transactionRequestRejected" ->
                    context.getString(R.string.basket_error_transaction_rejected)

                "braintree.gatewayException" ->
                    context.getString(R.string.basket_error_gateway_exception)

                "braintree.kivaInternalErrorAfterTransaction" ->
                    context.getString(R.string.basket_error_internal_after_transaction)

                "braintree.requestValidationError" ->
                    context.getString(R.string.basket_error_request_validation)

                // Reservation service errors - all mapped to one message
                "reservationservice.multipleRowsDetected",
                "reservationservice.multipleRowsUpdated",
                "reservationservice.noRowUpdated",
                "reservationservice.invalidAmount",
                "reservationservice.noRowDeleted",
                "reservationservice.reservationExpired",
                "reservationservice.reservationAlreadyCompleted",
                "reservationservice.requestExceedsAvailableAmount",
                "reservationservice.noReservableResourceFound",
                "reservationservice.reservableResourceAlreadyExists",
                "reservationservice.reservableResourceExpired",
                "reservationservice.noReservationFound",
                "reservationservice.invalidExpiryDate",
                "reservationservice.unableToLockResource",
                "reservationservice.unableToCreateReservableResource" ->
                    context.getString(R.string.basket_error_reservation)

                else ->
                    StyledText.begin(context.getString(R.string.error_unknown_failure))
                        .addToken("error", errorCode)
                        .buildString()
            }
        }

        // Reached only when errorCode is null; if errorMessage is also null, the
        // basket_error_unknown resource is used so a string is always returned.
        return errorMessage ?: context.getString(R.string.basket_error_unknown)
    }

    /**
     * Resolves a throwable to an error message.
     * Specifically handles CancelledError by returning null.
     * @param error The error throwable
     * @return Resolved error message string, or null if cancelled
     */
    fun resolveError(error: Throwable?): String? {
        // A null throwable becomes ApiError.unknown() rather than short-circuiting, so callers
        // passing null still get a resolved message through the same path.
        val err = error?.let { ApiError.fromThrowable(it) } ?: ApiError.unknown()
        // Don't display cancellation errors
        if (err is CancelledError) {
            // Null means the error should not be shown; ErrorMapper.toErrorData returns null from
            // its fallback branch in that case, so no ErrorData reaches the UI.
            return null
        }
        // Because resolveMessage prefers the code, err.message only matters when err.code is null.
        return resolveMessage(err.code, err.message)
    }

    private fun String.formatAmount(): String {
        // When parseDecimal yields null because the text is not a number, the original text is
        // shown unchanged instead of a formatted amount.
        return parseDecimal()?.formatMoney() ?: this
    }
}
