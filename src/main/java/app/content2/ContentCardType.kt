package app.content2

/**
 * Defines the current known set of [CardType] values available in [UISettingEntries.Item] content
 * elements.
 */
enum class ContentCardType(
    /**
     * The [id] of the card type.
     */
    val id: String,
) {
    MediaCard("media"),
    PromoBanner("globalPromoBanner"),
    Unknown(""),
    ;

    companion object {
        /**
         * Parse the [CardType]'s [id] and matches the type.
         *
         * @param id The [CardType] identifier.
         * @return The [ContentCardType] represented by the type [id].
         */
        fun fromId(id: String): ContentCardType {
            // Ids are matched exactly, case included. Any unrecognised id maps to Unknown instead
            // of throwing.
            return when (id) {
                MediaCard.id -> MediaCard
                PromoBanner.id -> PromoBanner
                else -> Unknown
            }
        }
    }
}
