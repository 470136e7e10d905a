/*
 * Levels are declared alphabetically; their numbers rank them from VERBOSE 2 to WTF 7.
 */
package app.tracking

enum class LogLevel(private var value: Int) {
    DEBUG(3),
    ERROR(6),
    INFO(4),
    VERBOSE(2),
    WARN(5),
    WTF(7);
}
