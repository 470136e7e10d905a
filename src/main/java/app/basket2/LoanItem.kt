package app.basket2

import java.math.BigDecimal
import java.util.Date

/**
 * Money fields are BigDecimal so sums stay exact. With loanAmount 1000, amountFundraised 600 and
 * amountReserved 150, the remaining value is 400 and the available value is 250.
 */
data class LoanItem(
    val id: Int,

    // Loan overview.
    val imageUrl: String,
    val name: String,
    val country: String?,
    val isoCode: String?,
    val countryLocation: GeoPoint?,
    val loanAmount: BigDecimal,
    val amountFundraised: BigDecimal,
    val amountReserved: BigDecimal,
    val use: String,

    // Loan text: use description.
    val description: String?,
    val untranslatedDescription: String?,
    val originalLanguage: String?,
    val originalLanguageIsoCode: String?,
    val whySpecial: String?,

    // Additional loan details.
    val fundedDate: Date?,
    val expirationDate: Date?,
    val paidAmount: BigDecimal?,
    val lentTo: Boolean?,
    val loanStatus: LoanStatus,
    val hasCurrencyExchangeLossLenders: Boolean?,
    val loanTerms: LoanTerms?,

    // Loan party details
    val location: GeoPoint?,
    val fieldPartner: FieldPartner?,
    val sector: Sector?,

    // Misc
    val matchingDetails: MatchingDetails,
    val direct: DirectDetails?,
    val trustee: Trustee?,
    val endorser: Endorser?,
    val translator: Translator?,

    val delinquent: Boolean,
    val userRepaymentDetails: UserRepaymentDetails?,
    val totalLenders: Int
) {
    /** The same [id] and [name], as the list and card views read them. */
    val loanId: Int get() = id
    val loanName: String get() = name
}
