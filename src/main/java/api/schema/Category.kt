package api.schema

import h5.t_2

/**
 * An enum type for a DorveNorCategoryEnum: the category of a monthly plan.
 */
enum class Category(val rawValue: String) {
  agriculture("agriculture"),
  disaster_relief_covid("disaster_relief_covid"),
  eco_friendly("eco_friendly"),
  education("education"),
  general("general"),
  refugees("refugees"),
  us_borrowers("us_borrowers"),
  women("women"),
  /**
   * Fallback constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: t_2 = t_2("DorveNorCategoryEnum")

    /** The category of a plan that names none. */
    val DEFAULT: Category = general

    /**
     * Exact, case-sensitive match on rawValue; any other string gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): Category = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
