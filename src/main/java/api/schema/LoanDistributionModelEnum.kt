package api.schema

import h5.t_2

enum class LoanDistributionModelEnum(val rawValue: String) {
  DIRECT("DIRECT"),
  FIELDPARTNER("FIELDPARTNER"),
  /**
   * Fallback constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    private val enumType: t_2 = t_2("LoanDistributionModelEnum")

    /**
     * Safely create an enum value from the provided raw value
     */
    fun fromRawValue(rawValue: String): LoanDistributionModelEnum {
      // Raw strings are compared exactly; anything other than DIRECT or FIELDPARTNER returns
      // UNKNOWN__ rather than throwing.
      for (value in values()) {
        if (value.rawValue == rawValue) {
          return value
        }
      }

      return UNKNOWN__
    }
  }
}
