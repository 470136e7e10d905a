/*
 * Implements the repository by building one generated GraphQL operation per method and sending it
 * through the api's Apollo client. The awaited response and the logger are then handed to a mapper
 * that turns the operation's Data into the domain result.
 */
package app.checkout3

import app.log.Logger
import app.network.KivaApi as NetworkApi
import app.network.extensions.awaitResult
import app.network.extensions.toCheckoutResult
import app.network.extensions.toClientToken
import app.network.extensions.toPaymentResult
import app.network.extensions.toValidatedItemsAndCredits
import app.network.extensions.toValidatedPreCheckout
import h5.y_2
import org.lanralor.lending.network.queries.BraintreeClientTokenQuery
import org.lanralor.lending.network.queries.CheckoutMutation
import org.lanralor.lending.network.queries.PaymentWithNonceMutation
import org.lanralor.lending.network.queries.ValidateItemsAndCreditsMutation
import org.lanralor.lending.network.queries.ValidatePreCheckoutMutation

/**
 * Holds only the api and the logger. Each method calls api.apolloClient() for its own request, so
 * the calls need no particular order.
 */
class CheckoutRepositoryImpl(private val api: NetworkApi, private val logger: Logger) : CheckoutRepository {
    override suspend fun validatePreCheckout(basketId: String) =
        api.apolloClient().q(ValidatePreCheckoutMutation(basketId)).awaitResult(logger, ValidatePreCheckoutMutation.Data::toValidatedPreCheckout)

    override suspend fun validateItemsAndCredits(basketId: String) =
        api.apolloClient().q(ValidateItemsAndCreditsMutation(basketId)).awaitResult(logger, ValidateItemsAndCreditsMutation.Data::toValidatedItemsAndCredits)

    override suspend fun checkout(basketId: String) =
        api.apolloClient().q(CheckoutMutation(basketId)).awaitResult(logger, CheckoutMutation.Data::toCheckoutResult)

    /**
     * The nullable deviceData is wrapped with y_2.b, and savePaymentMethod is fixed to true
     * through y_2.a. The nonce and amount pass through unchanged.
     */
    override suspend fun payWithNonce(basketId: String, amount: String, nonce: String, deviceData: String?) =
        api.apolloClient().q(
            PaymentWithNonceMutation(
                basketId = basketId,
                deviceData = y_2.b(deviceData),
                nonce = nonce,
                amount = amount,
                savePaymentMethod = y_2.a(true)
            )
        ).awaitResult(logger, PaymentWithNonceMutation.Data::toPaymentResult)

    /**
     * Unlike the basket operations, this request is sent with B rather than q, and it always sets
     * useCustomerId to true.
     */
    override suspend fun fetchClientToken() =
        api.apolloClient().B(
            BraintreeClientTokenQuery(
                useCustomerId = y_2.a(true)
            )
        ).awaitResult(logger, BraintreeClientTokenQuery.Data::toClientToken)
}
