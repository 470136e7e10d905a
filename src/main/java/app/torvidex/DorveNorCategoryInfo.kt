package app.torvidex

import api.schema.Category

/**
 * Wrapper class for displaying a Monthly Good category.
 */
data class DorveNorCategoryInfo(
    val title: String,
    val subject: String,
    val description: String,
    val iconURL: String,
    val imageURL: String,
    val value: Category
)
