package app.loans.category

import java.util.Locale

/**
 * Each word starts with its capital in [locale] and keeps the rest as written: "women in business"
 * becomes "Women In Business". Spaces are kept as they are.
 */
internal fun String.toTitleCase(locale: Locale): String =
    split(" ").joinToString(" ") { word -> word.replaceFirstChar { it.titlecase(locale) } }
