/*
 * Implements the basket repository with one GraphQL query or mutation per call. Each request is
 * sent through the client from api, and a mapping lambda turns the awaited response into a domain
 * value. Calls that yield plain values go through awaitContent, while the two credit calls go
 * through awaitResult and return a Result2. The logger is passed along on every call.
 */
package app.basket.data

import api.schema.CreditType
import app.basket2.Basket
import app.basket2.BasketItem
import app.log.Logger
import app.network.extensions.await as awaitContent
import app.network.extensions.awaitResult
import app.network.extensions.getCreatedBasketToken
import app.network.extensions.toBasket
import app.network.extensions.toLoanReservationItem
import app.network.extensions.toUpdatedDonationItem
import app.util.formatDecimal
import data.result.Result2
import h5.y_2
import java.math.BigDecimal
import org.lanralor.lending.network.queries.AddCreditByTypeMutation
import org.lanralor.lending.network.queries.BasketCreateMutation
import org.lanralor.lending.network.queries.BasketQuery
import org.lanralor.lending.network.queries.LoanReservationMutation
import org.lanralor.lending.network.queries.RemoveCreditByTypeMutation
import org.lanralor.lending.network.queries.UpdateDonationMutation
import app.network.KivaApi as GraphQlApi

class BasketRepositoryImpl(
    private val api: GraphQlApi,
    private val logger: Logger,
) : BasketRepository {

    override suspend fun fetchBasket(basketId: String): Basket {
        // The basketId goes into the query and into toBasket, so the mapped Basket carries the id
        // that was asked for.
        return api.client().B(BasketQuery(basketId)).awaitContent(logger) { it.toBasket(basketId) }
    }

    override suspend fun createBasket(): String {
        return api.client().q(BasketCreateMutation()).awaitContent(logger) { it.getCreatedBasketToken() }
    }

    /**
     * The credit value is read with safe calls, so it is null inside the Result2 when the response
     * has no shop.
     */
    override suspend fun addCreditByType(basketId: String, creditType: CreditType, redemptionCode: String?): Result2<Boolean?> {
        return api.client().q(
            AddCreditByTypeMutation(
                basketId,
                creditType,
                y_2.b(redemptionCode)
            )
        ).awaitResult(logger) { it.shop?.addCreditByType }
    }

    override suspend fun removeCreditByType(basketId: String, creditType: CreditType, creditId: Int?): Result2<Boolean?> {
        return api.client().q(
            RemoveCreditByTypeMutation(
                basketId,
                creditType,
                y_2.b(creditId)
            )
        ).awaitResult(logger) { it.shop?.removeCreditByType }
    }

    /**
     * Sends a fixed amount of "0.00" and a false donation flag, in the same slots that
     * reserveLoanWithDonation fills from its arguments. The response is not mapped; the loan id
     * passed in is returned as is.
     */
    override suspend fun reserveLoan(id: Int, basketId: String): Int {
        return api.client().q(
            LoanReservationMutation(
                id,
                "0.00",
                false,
                basketId
            )
        ).awaitContent(logger) { id }
    }

    override suspend fun reserveLoanWithDonation(id: Int, amount: BigDecimal, donation: Boolean, basketId: String): BasketItem {
        return api.client().q(
            LoanReservationMutation(
                id,
                amount.formatDecimal(),
                donation,
                basketId
            )
        ).awaitContent(logger) { it.toLoanReservationItem() }
    }

    /**
     * The amount is sent as the string from formatDecimal, the same way reserveLoanWithDonation
     * sends it.
     */
    override suspend fun updateDonation(basketId: String, amount: BigDecimal, isTip: Boolean): BasketItem {
        return api.client().q(
            UpdateDonationMutation(
                basketId,
                amount.formatDecimal(),
                isTip
            )
        ).awaitContent(logger) { it.toUpdatedDonationItem() }
    }
}
