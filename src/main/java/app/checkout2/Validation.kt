package app.checkout2

data class Validation(
    val hasError: Boolean,
    val message: String,
    private val timeStamp: Long
)
