/*
 * Maps a name to CauseStatus case-insensitively, giving UNKNOWN for unmatched values, e.g.
 * "causes" gives CAUSES.
 */
package lending

enum class CauseStatus {
    CAUSES,
    UNKNOWN;

    companion object {
        fun fromName(value: String): CauseStatus {
            CauseStatus.values().forEach {
                if (it.name.equals(value, ignoreCase = true)) {
                    return it
                }
            }
            return UNKNOWN
        }
    }
}
