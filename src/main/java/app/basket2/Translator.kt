package app.basket2

/**
 * Represents a translator.
 *
 * @property name The name of the translator.
 * @property avatar The translator's avatar.
 */
data class Translator(
    val name: String?,
    val avatar: String?,
)
