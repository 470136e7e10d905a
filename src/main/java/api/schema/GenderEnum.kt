package api.schema

import h5.t_2

enum class GenderEnum(val rawValue: String) {
  female("female"),
  male("male"),
  nonbinary("nonbinary"),
  /**
   * Fallback constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    private val enumType: t_2 = t_2("GenderEnum")

    /**
     * Safely create an enum value from the provided raw value
     */
    fun fromRawValue(rawValue: String): GenderEnum {
      // Exact, case-sensitive match: "Female" falls through to UNKNOWN__ instead of throwing as
      // valueOf would.
      for (value in values()) {
        if (value.rawValue == rawValue) {
          return value
        }
      }

      return UNKNOWN__
    }
  }
}
