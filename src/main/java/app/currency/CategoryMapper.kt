package app.currency

import app.basket2.CategoryRow

/**
 * Turns any category row into its Headline variant.
 */
interface CategoryMapper {
    /**
     *  Maps the given category to a [CategoryRow.Headline].
     */
    fun mapCategory(category: CategoryRow): CategoryRow.Headline
}
