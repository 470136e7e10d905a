/*
 * Enumerates credit kinds by their raw string, with UNKNOWN__ catching any string that matches no
 * other entry.
 */
package api.schema

import com.apollographql.apollo3.api.EnumType

enum class CreditType(
    val rawValue: String
) {
    bonus_credit("bonus_credit"),
    free_trial("free_trial"),
    kiva_credit("kiva_credit"),
    redemption_code("redemption_code"),
    universal_code("universal_code"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val typeInfo: EnumType = EnumType(
            name = "CreditTypeEnum"
        )

        /**
         * Scans values() in declaration order and returns the first exact, case-sensitive match,
         * so "Free_trial" yields UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): CreditType {
            CreditType.values().forEach {
              if (it.rawValue == rawValue) {
                return it
              }
            }
            return CreditType.UNKNOWN__
        }
    }
}
