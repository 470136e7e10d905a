/*
 * Enumerates transaction kinds by raw string; all is matched like any other entry, and unmatched
 * strings become UNKNOWN__.
 */
package api.schema

import com.apollographql.apollo3.api.EnumType

enum class TransactionType(
    val rawValue: String
) {
    all("all"),
    loan("loan"),
    gift("gift"),
    deposit("deposit"),
    withdrawal("withdrawal"),
    donation("donation"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * typeInfo carries the schema name TransactionTypeEnum for Apollo, distinct from the
         * Kotlin class name.
         */
        val typeInfo: EnumType = EnumType(
            name = "TransactionTypeEnum"
        )

        fun fromRawValue(rawValue: String): TransactionType {
            TransactionType.values().forEach {
              if (it.rawValue == rawValue) {
                return it
              }
            }
            return TransactionType.UNKNOWN__
        }
    }
}
