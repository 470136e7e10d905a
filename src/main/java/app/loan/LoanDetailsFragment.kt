/*
 * Holds loan details as immutable data classes: the outer class carries the fields every loan has,
 * and the nullable asLoanPartner and asLoanDirect members repeat those fields and add the ones
 * only a partner loan or a direct loan has. Each of the three levels has its own set of nested
 * types, marked by suffix: none for the partner form, 1 for the direct form and 2 for the outer
 * level. The sets match field for field but are distinct classes, so moving a value between levels
 * means building a new instance.
 */
package app.loan

import java.util.Date

/**
 * The generated equals, hashCode and copy work field by field. Copy is shallow, so a copied
 * instance shares the same mutable Date objects and lists. Nothing here stops asLoanPartner and
 * asLoanDirect from both being set or both being null, so readers test each one.
 */
data class LoanDetailsFragment(
    val __typename: String,
    val lenders: LoanDetailsFragment.Lenders2?,
    val raisedDate: Date?,
    val description: String,
    val descriptionInOriginalLanguage: String,
    val originalLanguage: LoanDetailsFragment.OriginalLanguage2?,
    val whySpecial: String?,
    val sector: LoanDetailsFragment.Sector2,
    val hasCurrencyExchangeLossLenders: Boolean,
    val terms: LoanDetailsFragment.Terms2?,
    val repaymentInterval: String?,
    val paidAmount: String,
    val endorser: LoanDetailsFragment.LoanEndorser?,
    val userProperties: LoanDetailsFragment.UserProperties2?,
    val asLoanPartner: LoanDetailsFragment.AsLoanPartner?,
    val asLoanDirect: LoanDetailsFragment.AsLoanDirect?
) {
    /**
     * The wrapper is nullable while totalCount is not, so a missing lenders object and a count of
     * 0 are two different states. Equal counts in Lenders2 and Lenders still give unequal objects,
     * because the classes differ.
     */
    data class Lenders2(
        val totalCount: Int
    )

    data class OriginalLanguage2(
        val isoCode: String?,
        val name: String?
    )

    data class Sector2(
        val id: Int?,
        val name: String?
    )

    /**
     * expectedPayments has two layers of nullability: the list may be null, it may be empty, or it
     * may hold null entries, and each case needs handling. This disbursalDate is separate from the
     * one on AsLoanPartner, so the two can hold different values.
     */
    data class Terms2(
        val currency: String,
        val lenderRepaymentTerm: Int,
        val lossLiabilityCurrencyExchange: String,
        val disbursalDate: Date?,
        val flexibleFundraisingEnabled: Boolean?,
        val expectedPayments: List<LoanDetailsFragment.ExpectedPayment2?>?
    )

    /**
     * Wraps a LenderFragment together with a __typename string. LoanEndorser, PartnerEndorser and
     * DirectEndorser have the same shape but cannot be used in place of one another.
     */
    data class LoanEndorser(
        val __typename: String,
        val fragments: LoanDetailsFragment.LoanEndorser.Fragments
    ) {
        data class Fragments(
            val lenderFragment: LenderFragment
        )
    }

    data class UserProperties2(
        val lentTo: Boolean?
    )

    /**
     * Partner form: the fields from lenders through userProperties mirror the outer class but use
     * the unsuffixed nested types. The fields showReviewer, reviewer, disbursalDate and partner
     * exist only here.
     */
    data class AsLoanPartner(
        val __typename: String,
        val lenders: LoanDetailsFragment.Lenders?,
        val raisedDate: Date?,
        val description: String,
        val descriptionInOriginalLanguage: String,
        val originalLanguage: LoanDetailsFragment.OriginalLanguage?,
        val whySpecial: String?,
        val sector: LoanDetailsFragment.Sector,
        val hasCurrencyExchangeLossLenders: Boolean,
        val terms: LoanDetailsFragment.Terms?,
        val repaymentInterval: String?,
        val paidAmount: String,
        val endorser: LoanDetailsFragment.PartnerEndorser?,
        val userProperties: LoanDetailsFragment.UserProperties?,
        val showReviewer: Boolean?,
        val reviewer: LoanDetailsFragment.Reviewer?,
        val disbursalDate: Date?,
        val partner: LoanDetailsFragment.Partner?
    )

    /**
     * Direct form: the shared fields use the types ending in 1. The fields businessName,
     * businessDescription, purpose, endorsement and trustee exist only here, and the first three
     * are non-null strings.
     */
    data class AsLoanDirect(
        val __typename: String,
        val lenders: LoanDetailsFragment.Lenders1?,
        val raisedDate: Date?,
        val description: String,
        val descriptionInOriginalLanguage: String,
        val originalLanguage: LoanDetailsFragment.OriginalLanguage1?,
        val whySpecial: String?,
        val sector: LoanDetailsFragment.Sector1,
        val hasCurrencyExchangeLossLenders: Boolean,
        val terms: LoanDetailsFragment.Terms1?,
        val repaymentInterval: String?,
        val paidAmount: String,
        val endorser: LoanDetailsFragment.DirectEndorser?,
        val userProperties: LoanDetailsFragment.UserProperties1?,
        val businessName: String,
        val businessDescription: String,
        val purpose: String,
        val endorsement: String?,
        val trustee: LoanDetailsFragment.Trustee?
    )

    /**
     * Amounts are held as nullable strings rather than numbers, so any sum or comparison must
     * parse them first and deal with null or unparsable text.
     */
    data class ExpectedPayment2(
        val effectiveDate: Date?,
        val amount: String?,
        val dueToKivaDate: Date?,
        val localAmount: String?
    )

    data class Lenders(
        val totalCount: Int
    )

    data class OriginalLanguage(
        val isoCode: String?,
        val name: String?
    )

    data class Sector(
        val id: Int?,
        val name: String?
    )

    data class Terms(
        val currency: String,
        val lenderRepaymentTerm: Int,
        val lossLiabilityCurrencyExchange: String,
        val disbursalDate: Date?,
        val flexibleFundraisingEnabled: Boolean?,
        val expectedPayments: List<LoanDetailsFragment.ExpectedPayment?>?
    )

    data class ExpectedPayment(
        val effectiveDate: Date?,
        val amount: String?,
        val dueToKivaDate: Date?,
        val localAmount: String?
    )

    data class PartnerEndorser(
        val __typename: String,
        val fragments: LoanDetailsFragment.PartnerEndorser.Fragments
    ) {
        data class Fragments(
            val lenderFragment: LenderFragment
        )
    }

    data class UserProperties(
        val lentTo: Boolean?
    )

    /**
     * showName and showPhoto are nullable Booleans, so a check must treat null as its own case
     * rather than as false.
     */
    data class Reviewer(
        val isTranslator: Boolean?,
        val showName: Boolean?,
        val showPhoto: Boolean?,
        val bylineName: String?,
        val image: LoanDetailsFragment.Image?
    )

    data class Image(
        val url: String?
    )

    /**
     * Only id is required. Every rate is a nullable Double, and avgBorrowerCost is a nullable Int
     * that comes with a separate avgBorrowerCostType string.
     */
    data class Partner(
        val id: Int,
        val name: String?,
        val image: LoanDetailsFragment.Image1?,
        val loanAlertText: String?,
        val reasonWhyNarrative: String?,
        val chargesFeesInterest: Boolean?,
        val delinquencyRateNote: String?,
        val loansAtRiskRate: Double?,
        val defaultRate: Double?,
        val currencyExchangeLossRate: Double?,
        val riskRating: Double?,
        val arrearsRate: Double?,
        val avgBorrowerCost: Int?,
        val avgBorrowerCostType: String?,
        val avgProfitability: Double?
    )

    data class Image1(
        val url: String?
    )

    data class Lenders1(
        val totalCount: Int
    )

    data class OriginalLanguage1(
        val isoCode: String?,
        val name: String?
    )

    data class Sector1(
        val id: Int?,
        val name: String?
    )

    data class Terms1(
        val currency: String,
        val lenderRepaymentTerm: Int,
        val lossLiabilityCurrencyExchange: String,
        val disbursalDate: Date?,
        val flexibleFundraisingEnabled: Boolean?,
        val expectedPayments: List<LoanDetailsFragment.ExpectedPayment1?>?
    )

    data class ExpectedPayment1(
        val effectiveDate: Date?,
        val amount: String?,
        val dueToKivaDate: Date?,
        val localAmount: String?
    )

    data class DirectEndorser(
        val __typename: String,
        val fragments: LoanDetailsFragment.DirectEndorser.Fragments
    ) {
        data class Fragments(
            val lenderFragment: LenderFragment
        )
    }

    data class UserProperties1(
        val lentTo: Boolean?
    )

    /**
     * organizationName and whyInterested are non-null even though id may be null.
     */
    data class Trustee(
        val id: Int?,
        val organizationName: String,
        val imageObj: LoanDetailsFragment.ImageObj?,
        val whyInterested: String,
        val stats: LoanDetailsFragment.Stats?
    )

    data class ImageObj(
        val url: String?
    )

    /**
     * All four statistics are nullable, and totalLoansValue is a string like the other money
     * fields.
     */
    data class Stats(
        val numLoansEndorsedTotal: Int?,
        val totalLoansValue: String?,
        val repaymentRate: Double?,
        val numDefaultedLoans: Int?
    )
    // The adapters name these types after the object that holds them: the loan itself, its
    // direct-loan form or its partner-loan form.
    typealias LenderTotal = Lenders2
    /**
     * An alias is another name for the same class, not a new type. LenderTotal and Lenders2 can be
     * used interchangeably, but LenderTotal, DirectLenderTotal and PartnerLenderTotal still name
     * three distinct classes.
     */
    typealias LoanLanguage = OriginalLanguage2
    typealias LoanSector = Sector2
    typealias LoanTerms = Terms2
    typealias LoanExpectedPayment = ExpectedPayment2
    typealias LoanUserProperties = UserProperties2
    typealias DirectLenderTotal = Lenders1
    typealias DirectLanguage = OriginalLanguage1
    typealias DirectSector = Sector1
    typealias DirectTerms = Terms1
    typealias DirectExpectedPayment = ExpectedPayment1
    typealias DirectUserProperties = UserProperties1
    typealias PartnerLenderTotal = Lenders
    typealias PartnerLanguage = OriginalLanguage
    typealias PartnerSector = Sector
    typealias PartnerTerms = Terms
    typealias PartnerExpectedPayment = ExpectedPayment
    typealias PartnerUserProperties = UserProperties
    typealias PartnerImage = Image1
    typealias ReviewerImage = Image
    typealias TrusteeImage = ImageObj
    typealias TrusteeStats = Stats
}
