/*
 * Immutable value types for an update record whose fields all accept null; its nested Loan
 * requires id, name, image and geocode, and GeocodeAdapter and CountryAdapter build the Geocode
 * and Country parts.
 */
package app.loan

import java.util.Date

data class JournalUpdateFragment(
    val id: Int?,
    val date: Date?,
    val subject: String?,
    val subjectTranslated: String?,
    val loan: Loan?
) {
    data class Loan(
        val id: Int,
        val name: String,
        val image: Image,
        val geocode: Geocode
    )
    data class Image(
        val loan_retina: String?,
        val loan_thumbnail_retina: String?
    )
    data class Geocode(
        val country: Country?
    )
    data class Country(
        val name: String?
    )
}
