package app.basket.errors

/**
 * Error display data model for feature-specific error handling.
 */
data class ErrorData(
    val title: String,
    val message: String,
    val findMoreLoans: Boolean
)
