/*
 * Maps the raw strings direct, fieldPartner and both to enum entries, with UNKNOWN__ for anything
 * else.
 */
package api.schema

import com.apollographql.apollo3.api.EnumType

enum class DistributionModel(
    val rawValue: String
) {
    direct("direct"),
    fieldPartner("fieldPartner"),
    both("both"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Registers the schema name DistributionModelEnum, which differs from the Kotlin class
         * name.
         */
        val typeInfo: EnumType = EnumType(
            name = "DistributionModelEnum"
        )

        fun fromRawValue(rawValue: String): DistributionModel {
            DistributionModel.values().forEach {
              if (it.rawValue == rawValue) {
                return it
              }
            }
            return DistributionModel.UNKNOWN__
        }
    }
}
