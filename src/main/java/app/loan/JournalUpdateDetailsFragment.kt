/*
 * Holds a journal update's body, its translated body and an optional image.
 */
package app.loan

data class JournalUpdateDetailsFragment(
    val body: String?,
    val bodyTranslated: String?,
    val image: Image?,
) {
    data class Image(
        val url: String?,
    )
}
