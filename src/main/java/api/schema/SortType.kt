package api.schema

import h5.t_2

/**
 * An enum type for a SortEnum: the order of a fundraising loan search.
 */
enum class SortType(val rawValue: String) {
  amountHighToLow("amountHighToLow"),
  amountLeft("amountLeft"),
  amountLowToHigh("amountLowToHigh"),
  expiringSoon("expiringSoon"),
  personalized("personalized"),
  /**
   * Fallback constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: t_2 = t_2("SortEnum")

    /**
     * Exact, case-sensitive match on rawValue; any other string gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): SortType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
