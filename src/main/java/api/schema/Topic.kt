/*
 * Enum with one real entry, story, plus UNKNOWN__ as the fallback for unmatched raw strings.
 */
package api.schema

import com.apollographql.apollo3.api.EnumType

enum class Topic(
    val rawValue: String
) {
    story("story"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val typeInfo: EnumType = EnumType(
            name = "TopicEnum"
        )

        /**
         * For example "story" returns story, while "Story" returns UNKNOWN__ since the match is
         * exact.
         */
        fun fromRawValue(rawValue: String): Topic {
            Topic.values().forEach {
              if (it.rawValue == rawValue) {
                return it
              }
            }
            return Topic.UNKNOWN__
        }
    }
}
