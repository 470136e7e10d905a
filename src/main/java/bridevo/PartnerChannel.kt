/*
 * Lists partner channels and parses a string by case-insensitive name match, so "field_partner"
 * gives FIELD_PARTNER; anything else gives UNKNOWN.
 */
package bridevo

enum class PartnerChannel {
  DIRECT,
  FIELD_PARTNER,
  BOTH,
  UNKNOWN;

  companion object {
    fun fromValue(value: String): PartnerChannel {
      PartnerChannel.values().forEach { channel ->
        if (channel.name.equals(value, ignoreCase = true)) {
          return channel
        }
      }
      return UNKNOWN
    }
  }
}
