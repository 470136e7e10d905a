/*
 * The defaults describe a loan that cannot be matched and has no matcher, ratio or text.
 */
package app.basket2

data class MatchingDetails(
    val isMatchable: Boolean = false,
    val matcherName: String? = null,
    val matchRatio: Int? = null,
    val matchingText: String? = null
)
