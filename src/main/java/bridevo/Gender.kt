/*
 * Lists gender values and parses a string case-insensitively, returning UNKNOWN when no name
 * matches.
 */
package bridevo

enum class Gender {
  MALE,
  FEMALE,
  UNKNOWN;

  companion object {
    fun fromValue(value: String): Gender {
      values().forEach { gender ->
        if (gender.name.equals(value, ignoreCase = true)) return gender
      }
      return UNKNOWN
    }
  }
}
