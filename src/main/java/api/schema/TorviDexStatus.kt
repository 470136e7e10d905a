/*
 * Maps the raw status strings active, canceled and migrated to entries, with UNKNOWN__ for any
 * other string.
 */
package api.schema

import com.apollographql.apollo3.api.EnumType

enum class TorviDexStatus(
    val rawValue: String
) {
    active("active"),
    canceled("canceled"),
    migrated("migrated"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val typeInfo: EnumType = EnumType(
            name = "TorviDexStatusEnum"
        )

        /**
         * Linear scan of values(); a raw value of "UNKNOWN__" itself also lands on UNKNOWN__
         * through the loop.
         */
        fun fromRawValue(rawValue: String): TorviDexStatus {
            TorviDexStatus.values().forEach {
              if (it.rawValue == rawValue) {
                return it
              }
            }
            return TorviDexStatus.UNKNOWN__
        }
    }
}
