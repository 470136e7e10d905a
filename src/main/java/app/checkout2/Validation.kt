/*
 * Validation outcome. The private timeStamp still takes part in data-class equality.
 */
package app.checkout2

data class ValidationResult(
    val hasError: Boolean,
    val message: String,
    private val timeStamp: Long
)
