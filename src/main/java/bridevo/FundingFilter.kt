/*
 * Lists the funding filters and parses a string by case-insensitive name match, returning UNKNOWN
 * when nothing matches.
 */
package bridevo

enum class FundingFilter {
  FUNDED,
  FUNDRAISING,
  ALL,
  UNKNOWN;

  companion object {
    fun fromValue(value: String): FundingFilter {
      values().forEach { filter ->
        if (filter.name.equals(value, ignoreCase = true)) return filter
      }
      return UNKNOWN
    }
  }
}
