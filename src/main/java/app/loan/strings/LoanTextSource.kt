/*
 * Declares the photo-description, updated-at and borrower-country texts that LoanTextFacade
 * implements by delegation.
 */
package app.loan.strings

import java.util.Date

interface LoanTextSource {
    fun getPhotoDescription(name: String?): String
    fun formatUpdatedAt(now: Date, update: Date): String
    fun formatBorrowerCountry(name: String?, country: String?): String?
}
