package app.basket2

/**
 * Enumerates the types of items that can be added to a basket.
 *
 * @property value The string representation of the basket item type.
 */
enum class BasketItemType(val value: String) {
    LOAN_RESERVATION("loan_reservation"),
    KIVA_CARD("kiva_card"),
    DONATION("donation"),
    UNKNOWN("unknown"); // Fallback for values not matching known types

    /**
     * Matching is exact and case-sensitive. Null or unmatched strings map to UNKNOWN, so callers
     * never get null.
     */
    companion object {
        /**
         * Converts a string value to its corresponding BasketItemType.
         *
         * @param value The string value to convert.
         * @return The corresponding BasketItemType, or UNKNOWN if not found.
         */
        fun fromValue(value: String?): BasketItemType =
            BasketItemType.values().find { it.value == value } ?: UNKNOWN
    }
}
