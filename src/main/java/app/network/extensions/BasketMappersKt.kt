/*
 * Maps network query and mutation results for baskets, loan reservations, donations, credits and
 * basket creation into the app's Basket, BasketItem and Credit models, and works out how much of a
 * loan can still be funded. Money strings go through parseDecimal. An item or credit mapper
 * returns null when a required field is missing, and the list mappers drop those nulls. Both loan
 * item mappers use loanName and getFundraisingAvailableValue, so a reservation read from the
 * basket matches one returned by the reservation mutation.
 */
package app.network.extensions

import app.basket2.Basket
import app.basket2.BasketItem
import app.basket2.BasketItemType
import app.basket2.Credit
import app.basket2.parseDecimal
import app.loan.LoanFragment
import app.util.orZero
import java.math.BigDecimal
import org.lanralor.lending.network.queries.BasketCreateMutation
import org.lanralor.lending.network.queries.BasketQuery
import org.lanralor.lending.network.queries.LoanReservationMutation
import org.lanralor.lending.network.queries.UpdateDonationMutation

// Extension for LoanFragment
fun LoanFragment.getFundraisingRemainingValue(): BigDecimal? {
    // When fundedAmount parses to null, the whole loan amount counts as remaining, and that is
    // null too if loanAmount does not parse.
    val loanFundraisingDomainValue = parseDecimal(this.loanFundraisingInfo.fundedAmount) ?: return parseDecimal(this.loanAmount)
    val loanAmountDomainValue = parseDecimal(this.loanAmount) ?: return null

    // Remaining is loan amount minus funded amount, floored at zero: 1000 and 750 give 250, while
    // 1000 and 1100 give 0 rather than -100.
    return loanAmountDomainValue.subtract(loanFundraisingDomainValue).max(BigDecimal.ZERO)
}

/**
 * Takes the result of getFundraisingRemainingValue and subtracts amounts already reserved, floored
 * at zero; returns null only when the remaining amount is null. Example: remaining 250 and
 * reserved 100 give 150, and reserved 300 gives 0.
 */
fun LoanFragment.getFundraisingAvailableValue(): BigDecimal? {
    val fundraisingRemainingDomainValue = getFundraisingRemainingValue() ?: return null

    // A reservedAmount that parses to null means nothing is subtracted.
    val reservedAmountDomainValue = parseDecimal(this.loanFundraisingInfo.reservedAmount) ?: return fundraisingRemainingDomainValue

    return fundraisingRemainingDomainValue.subtract(reservedAmountDomainValue).max(BigDecimal.ZERO)
}

// Extension for BasketQuery.Data
fun BasketQuery.Data.toBasket(token: String): Basket {
    val shopBasket = this.shop?.basket
    // Items and credits whose mappers return null are dropped, and a missing shop or basket gives
    // an empty list, so a basket is still built.
    val basketItems = this.shop?.basket?.items?.values?.mapNotNull { it?.toBasketItem() } ?: emptyList()
    val totals = this.shop?.basket?.totals?.fragments?.shopTotals
    val availableCredits = this.shop?.basket?.credits?.values?.mapNotNull { it?.toCredit() } ?: emptyList()

    // The given token becomes the basket id, and each total is parsed and passed through orZero.
    // creditBalance is available credit minus applied credit with no floor: 50 available and 20
    // applied give 30, while 20 and 50 give -30.
    return Basket(
        id = token,
        hasFreeCredits = shopBasket?.hasFreeCredits ?: false,
        list = basketItems,
        creditApplied = totals?.creditAppliedTotal?.let { parseDecimal(it) }.orZero(),
        creditBalance = (totals?.creditAvailableTotal?.let { parseDecimal(it) }.orZero() -
                totals?.creditAppliedTotal?.let { parseDecimal(it) }.orZero()).orZero(),
        basketTotal = totals?.itemTotal?.let { parseDecimal(it) }.orZero(),
        loanReservationTotal = totals?.loanReservationTotal?.let { parseDecimal(it) }.orZero(),
        depositNeeded = totals?.creditAmountNeeded?.let { parseDecimal(it) }.orZero(),
        kivaCreditAppliedTotal = totals?.kivaCreditAppliedTotal?.let { parseDecimal(it) }.orZero(),
        kivaCreditAvailableTotal = totals?.kivaCreditAvailableTotal?.let { parseDecimal(it) }.orZero(),
        kivaCreditToReapply = totals?.kivaCreditToReapply?.let { parseDecimal(it) }.orZero(),
        kivaCreditRemaining = totals?.kivaCreditRemaining?.let { parseDecimal(it) }.orZero(),
        bonusApplied = totals?.bonusAppliedTotal?.let { parseDecimal(it) }.orZero(),
        bonusAvailable = totals?.bonusAvailableTotal?.let { parseDecimal(it) }.orZero(),
        credits = availableCredits
    )
}

/**
 * Picks the mapping from basketItemType; any type other than a loan reservation or a donation
 * gives null.
 */
fun BasketQuery.Value1.toBasketItem(): BasketItem? {
    when (BasketItemType.fromValue(basketItemType)) {
        BasketItemType.LOAN_RESERVATION -> {
            // A loan reservation needs its reservation view, a parsable price, a country name and
            // an expiry time, and any of these missing yields null; the partner name may stay
            // null.
            val loanReservation = this.asLoanReservation ?: return null

            val loan = loanReservation.loan?.fragments?.loanFragment
            val loanAmount = loanReservation.price?.let { parseDecimal(it) } ?: return null
            val loanGeocode = loan?.geocode?.country ?: return null
            val loanCountry = loanGeocode.name ?: return null
            // imageUrl is filled from loanName(), which reads the loanRetina image or falls back
            // to an empty string.
            val loanName = loan.loanName()
            val remainingAmount = loan.getFundraisingAvailableValue().orZero()
            val id = loanReservation.id
            val expiryTime = loanReservation.expiryTime ?: return null
            val partner = loan?.asLoanPartner?.partner?.name

            return BasketItem.Loan(
                id = id,
                amount = loanAmount,
                name = loan.name,
                country = loanCountry,
                imageUrl = loanName,
                remainingValue = remainingAmount,
                expiryTime = expiryTime,
                partnerName = partner
            )
        }
        BasketItemType.DONATION -> {
            val id = this.id
            // A donation needs only a parsable price; its id comes from the item itself.
            val donationAmount = price?.let { parseDecimal(it) } ?: return null
            return BasketItem.Donation(id = id, amount = donationAmount)
        }
        else -> return null
    }
}

// Utility function to convert a Value from BasketQuery to a Credit object
fun BasketQuery.Value.toCredit(): Credit? {
    // The return null expressions inside the argument list run before the constructor, so a
    // missing type, applied amount or available amount drops the whole credit; promoName stays
    // optional.
    return Credit(
        id = id,
        type = creditType ?: return null,
        applied = applied?.let { parseDecimal(it) } ?: return null,
        available = available?.let { parseDecimal(it) } ?: return null,
        promoName = promoFund?.displayName
    )
}

// Extension for LoanReservationMutation.Data
fun LoanReservationMutation.Data.toLoanReservationItem(): BasketItem? {
    // Rejects the response unless the updated item is a loan reservation, before any loan fields
    // are read.
    if (BasketItemType.fromValue(this.shop?.updateLoanReservation?.basketItemType) != BasketItemType.LOAN_RESERVATION) return null

    val loanFragment = this.shop?.updateLoanReservation?.loan?.fragments?.loanFragment ?: return null
    val loanId = this.shop?.updateLoanReservation?.id ?: return null
    val loanAmount = this.shop?.updateLoanReservation?.price?.let { parseDecimal(it) } ?: return null
    val country = loanFragment.geocode?.country?.name ?: return null
    val expiryTime = this.shop?.updateLoanReservation?.expiryTime ?: return null
    val loanName = loanFragment.name
    val businessName = loanFragment.loanName()
    val fundraisingRemaining = loanFragment.getFundraisingAvailableValue().orZero()
    val partnerName = loanFragment.asLoanPartner?.partner?.name

    // Built from the same fields and helpers as BasketQuery.Value1.toBasketItem, so both paths
    // give the same Loan shape.
    return BasketItem.Loan(
        id = loanId,
        amount = loanAmount,
        name = loanName,
        country = country,
        imageUrl = businessName,
        remainingValue = fundraisingRemaining,
        expiryTime = expiryTime,
        partnerName = partnerName
    )
}

// Extension for UpdateDonationMutation.Data
fun UpdateDonationMutation.Data.toUpdatedDonationItem(): BasketItem? {
    // A missing id, or a price that parses to null, makes the result null.
    val donationId = this.shop?.updateDonation?.id ?: return null
    val donationAmount = this.shop?.updateDonation?.price?.let { parseDecimal(it) } ?: return null

    return BasketItem.Donation(id = donationId, amount = donationAmount)
}

fun BasketCreateMutation.Data.getCreatedBasketToken(): String? {
    // Returns the token string unchanged, or null when shop or createBasket is absent.
    return this.shop?.createBasket
}

/**
 * Falls back to an empty string when the loanRetina image is null.
 */
fun LoanFragment.loanName(): String =
    this.image.loanRetina ?: ""
