/*
 * Loan summary with its borrower name, optional image, optional country name and optional
 * coordinates.
 */
package homedata

data class Loan(
    val id: Int,
    val imageUrl: String?,
    val borrowerName: String,
    val countryName: String?,
    val geocode: Geocode?,
)
