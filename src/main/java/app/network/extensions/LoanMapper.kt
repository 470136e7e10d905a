/*
 * Turns loan fragments from GraphQL query results into the app's LoanItem model and its nested
 * detail models. toLoan is the central builder. It reads the required LoanFragment, and reads the
 * optional details and user-balance fragments only when they are passed. Small extension functions
 * build the nested parts, and most of them return null when their source section is absent.
 * getRelatedLoans and getLenderLoans unwrap whole query results and run each usable loan fragment
 * through toLoan. Amount strings go through parseDecimal, and the headline amounts also go through
 * orZero so missing values count as zero.
 */
package app.network.extensions

import api.schema.LoanStatus
import app.basket2.DirectDetails
import app.basket2.Endorser
import app.basket2.FieldPartner
import app.basket2.GeoPoint
import app.basket2.LoanItem
import app.basket2.LoanTerms
import app.basket2.MatchingDetails
import app.basket2.RepaymentSchedule
import app.basket2.Sector
import app.basket2.Translator
import app.basket2.Trustee
import app.basket2.UserRepaymentDetails
import app.basket2.parseDecimal
import app.loan.LoanDetailsFragment
import app.loan.LoanFragment
import app.loan.LoanUserBalanceDetailsFragment
import app.loans.query.PageCollection
import app.util.ifBothNonNull
import app.util.orZero
import app.util.orZeroInt
import app.util.toLowerUs
import org.lanralor.lending.network.queries.LenderLoansQuery
import org.lanralor.lending.network.queries.RelatedLoansQuery

/**
 * Without loanDetailsFragment, every field taken from it stays null, except paidAmount (zero
 * through orZero) and totalLenders (0). Without loanUserBalanceDetails, userRepaymentDetails stays
 * null.
 */
fun toLoan(
    loanFragment: LoanFragment,
    loanDetailsFragment: LoanDetailsFragment? = null,
    loanUserBalanceDetails: LoanUserBalanceDetailsFragment? = null,
): LoanItem =
    LoanItem(
        id = loanFragment.id,
        imageUrl = loanFragment.loanName(),
        name = loanFragment.name,
        country = loanFragment.geocode.country?.name,
        isoCode = loanFragment.geocode.country?.isoCode,
        countryLocation = toGeoPoint(
            loanFragment.geocode.country?.geocode?.latitude,
            loanFragment.geocode.country?.geocode?.longitude
        ),
        loanAmount = loanFragment.loanAmount.parseDecimal().orZero(),
        amountFundraised = loanFragment.loanFundraisingInfo.fundedAmount
            .parseDecimal()
            .orZero(),
        amountReserved = loanFragment.loanFundraisingInfo.reservedAmount.parseDecimal().orZero(),

        use = loanFragment.use,
        description = loanDetailsFragment?.description,
        untranslatedDescription = loanDetailsFragment?.descriptionInOriginalLanguage,
        originalLanguage = loanDetailsFragment?.originalLanguage?.name,
        originalLanguageIsoCode = loanDetailsFragment?.originalLanguage?.isoCode,
        whySpecial = loanDetailsFragment?.whySpecial,
        fundedDate = loanDetailsFragment?.raisedDate,
        expirationDate = loanFragment.plannedExpirationDate,
        paidAmount = loanDetailsFragment?.paidAmount?.parseDecimal().orZero(),
        lentTo = loanDetailsFragment?.userProperties?.lentTo,
        loanStatus = loanFragment.status.toLoanStatus(),
        hasCurrencyExchangeLossLenders = loanDetailsFragment?.hasCurrencyExchangeLossLenders,
        loanTerms = loanDetailsFragment?.toRepaymentInfo(),
        location = toGeoPoint(
            loanFragment.geocode.latitude,
            loanFragment.geocode.longitude
        ),
        fieldPartner = loanDetailsFragment?.toPartnerInfo(),
        sector = loanDetailsFragment?.toLocation(),
        matchingDetails = loanFragment.toLoanStats(),
        direct = loanDetailsFragment?.toBorrower(),
        trustee = loanDetailsFragment?.toFunding(),
        endorser = loanDetailsFragment?.toOrganization(),
        translator = loanDetailsFragment?.asLoanPartner?.toTranslation(),
        delinquent = loanFragment.delinquent,
        userRepaymentDetails = loanUserBalanceDetails?.toBalance(),
        totalLenders = loanDetailsFragment?.lenders?.totalCount ?: 0,
    )

// Falls back to the reason-why narrative when there is no alert text.
private fun pickPartnerName(partner: LoanDetailsFragment.Partner): String? {
    // The result becomes FieldPartner.description. An empty string counts as missing, just like
    // null.
    return if (partner.loanAlertText.isNullOrEmpty()) partner.reasonWhyNarrative else partner.loanAlertText
}

/**
 * Only loans whose details are the direct variant (asLoanDirect non-null) get DirectDetails;
 * partner loans get null.
 */
private fun LoanDetailsFragment.toBorrower(): DirectDetails? {
    val directDetails = asLoanDirect
    return directDetails?.let {
        DirectDetails(
            name = it.businessName,
            description = it.businessDescription,
            purpose = it.purpose,
            endorsement = it.endorsement
        )
    }
}

private fun LoanDetailsFragment.toOrganization(): Endorser? =
    endorser?.fragments?.lenderFragment?.let {
        // A lender fragment with neither name nor image gives null instead of an empty Endorser.
        if (it.name != null || it.image != null) {
            Endorser(
                name = it.name,
                imageUrl = it.image?.url,
            )
        } else {
            null
        }
    }

/**
 * Only the first topic group is read. Null entries and entries without a loanFragment are dropped.
 * A break anywhere in the chain returns null rather than an empty list. Loans are built without
 * details, so their detail fields stay null.
 */
fun RelatedLoansQuery.Data.getRelatedLoans(): List<LoanItem>? =
    lend?.loan?.relatedLoansByTopics?.firstOrNull()?.values
        ?.mapNotNull { topic ->
            topic?.fragments?.loanFragment?.let { toLoan(it) }
        }

/**
 * A missing totalCount becomes 0 and a missing values list becomes empty. Each loan carries its
 * balance fragment but no details fragment.
 */
fun LenderLoansQuery.Data.getLenderLoans(): PageCollection<LoanItem> =
    PageCollection(
        totalCount = my?.loans?.totalCount.orZeroInt(),
        items = my?.loans?.values.orEmpty()
            .mapNotNull { loan ->
                loan?.fragments?.loanFragment?.let {
                    // loan.fragments needs no safe call here, because this block only runs after
                    // loan?.fragments?.loanFragment resolved to non-null.
                    toLoan(
                        it,
                        loanUserBalanceDetails = loan.fragments.loanUserBalanceDetailsFragment
                    )
                }
            },
        null,
    )

/**
 * Only partner loans (asLoanPartner with a partner) give a FieldPartner.
 */
fun LoanDetailsFragment.toPartnerInfo(): FieldPartner? =
    asLoanPartner?.partner?.let {
        FieldPartner(
            id = it.id,
            name = it.name,
            imageUrl = it.image?.url,
            description = pickPartnerName(it),
            riskRating = it.riskRating,
            delinquencyRate = it.arrearsRate,
            loansAtRisk = it.loansAtRiskRate,
            defaultRate = it.defaultRate,
            currencyExchangeLossRate = it.currencyExchangeLossRate,
            avgCost = it.avgBorrowerCost,
            avgBorrowerCostType = it.avgBorrowerCostType,
            avgProfitability = it.avgProfitability,
        )
    }

/**
 * Folds the server statuses into fewer app states: funded and raised both become FUNDED; refunded,
 * expired and inactiveExpired all become EXPIRED. Any status not listed maps to OTHER instead of
 * failing.
 */
private fun LoanStatus.toLoanStatus(): app.basket2.LoanStatus {
    return when (this) {
        LoanStatus.fundraising -> app.basket2.LoanStatus.FUNDRAISING
        LoanStatus.funded, LoanStatus.raised -> app.basket2.LoanStatus.FUNDED
        LoanStatus.ended -> app.basket2.LoanStatus.ENDED
        LoanStatus.refunded, LoanStatus.expired, LoanStatus.inactiveExpired ->
            app.basket2.LoanStatus.EXPIRED

        LoanStatus.payingBack -> app.basket2.LoanStatus.PAYING_BACK
        LoanStatus.defaulted -> app.basket2.LoanStatus.DEFAULTED
        else -> app.basket2.LoanStatus.OTHER
    }
}

/**
 * Never returns null, even when terms and the partner variant are absent; in that case most fields
 * are simply null.
 */
fun LoanDetailsFragment.toRepaymentInfo(): LoanTerms? {
    val partner = asLoanPartner?.partner
    val partnerTerms = asLoanPartner?.terms
    val lossLiabilityCurrencyExchange = terms?.lossLiabilityCurrencyExchange
    // Null entries in the payment list are removed. The list itself is null when terms is null.
    val expectedPayments = terms?.expectedPayments?.filterNotNull()
    val repaymentTerm = terms?.lenderRepaymentTerm
    val repaymentInterval =
        RepaymentSchedule.parse(repaymentInterval)
    // True unless the liability is "partner" or the currency is "USD". For example, liability
    // "lender" with currency "PEN" gives true. With terms null, both values are null, both
    // comparisons hold, and the result is also true.
    val hasCurrencyLossList =
        lossLiabilityCurrencyExchange != "partner" && terms?.currency != "USD"
    val riskRating = partner?.riskRating
    val isOrganizationInterested = partner?.chargesFeesInterest
    val fundraisingType = partnerTerms?.flexibleFundraisingEnabled
    return LoanTerms(
        loanLength = repaymentTerm,
        repaymentInterval = repaymentInterval,
        hasCurrencyLoss = hasCurrencyLossList,
        riskRating = riskRating,
        isPayingInterest = isOrganizationInterested,
        disbursalDate = partnerTerms?.disbursalDate,
        isFlexibleFundraising = fundraisingType,
        currencyLossLiabilityFormatted = lossLiabilityCurrencyExchange,
        expectedPayments = expectedPayments,
    )
}

/**
 * Copies the four matching fields as they are and always returns an object.
 */
fun LoanFragment.toLoanStats(): MatchingDetails {
    return MatchingDetails(
        isMatchable = isMatchable,
        matcherName = matcherName,
        matchRatio = matchRatio,
        matchingText = matchingText,
    )
}

/**
 * toLoan calls this for both the country's coordinates and the loan's own coordinates.
 */
fun toGeoPoint(latitude: Double?, longitude: Double?): GeoPoint? =
    ifBothNonNull(latitude, longitude) { first, second -> GeoPoint(first, second) }

/**
 * toLoan uses this to fill its sector field from the sector id and name.
 */
fun LoanDetailsFragment.toLocation(): Sector? =
    ifBothNonNull(sector.id, sector.name) { sectorId, name -> Sector(sectorId, name) }

fun LoanDetailsFragment.AsLoanPartner.toTranslation(): Translator? {
    // There is no translator without a reviewer.
    val reviewer = this.reviewer ?: return null

    // The ISO code is lowercased first, so "EN" and "en" both count as English. An unknown
    // language (null) does not stop the mapping.
    val iso = originalLanguage?.isoCode?.toLowerUs()
    if (iso == "en") return null
    // Both flags must be exactly true; a null flag counts as false.
    if (showReviewer == true && reviewer.isTranslator == true) {
        // Name and avatar are shown separately: each one is filled only if its own show flag is
        // true, so a Translator can have both fields null.
        return Translator(
            name = if (reviewer.showName == true) reviewer.bylineName else null,
            avatar = if (reviewer.showPhoto == true) reviewer.image?.url else null
        )
    }
    return null
}

/**
 * Only direct loans that have a trustee give a Trustee.
 */
private fun LoanDetailsFragment.toFunding(): Trustee? {
    val directDetails = asLoanDirect
    val trustee = directDetails?.trustee
    // Stats may be missing even when a trustee exists; then all four stat fields stay null.
    val stats = trustee?.stats

    return trustee?.let {
        Trustee(
            id = it.id,
            logoUrl = it.imageObj?.url,
            name = it.organizationName,
            whyInterested = it.whyInterested,
            loansDefaulted = stats?.numDefaultedLoans,
            repaymentRate = stats?.repaymentRate,
            totalLoans = stats?.totalLoansValue?.parseDecimal(),
            numLoansEndorsedPublic = stats?.numLoansEndorsedTotal
        )
    }
}

fun LoanUserBalanceDetailsFragment.toBalance(): UserRepaymentDetails? {
    return userProperties?.loanBalance?.let { loanBalance ->
        val lendAmount = loanBalance.amountPurchasedByLender?.parseDecimal()
        val repayAmount = loanBalance.amountRepaidToLender?.parseDecimal()
        val currencyLoss = loanBalance.currencyLossToLender?.parseDecimal()
        // A currency loss alone does not create details. For example, purchased null, repaid null
        // and loss "5.00" give null.
        if (lendAmount != null || repayAmount != null) {
            UserRepaymentDetails(
                amountPurchasedByLender = lendAmount,
                amountRepaidToLender = repayAmount,
                currencyLossToLender = currencyLoss
            )
        } else {
            null
        }
    }
}
