package net.lorralin

/**
 * Setting values by id, with a flag for each id that is set.
 */
class Settings {
    /**
     * Bit i is set when id i holds a value; with COUNT at 10, the ids fit in one Int.
     */
    private var presentFlags = 0
    /**
     * Unset ids read as 0 here; [isSet] tells a real 0 apart from an unset id.
     */
    private val values = IntArray(COUNT)

    /**
     * Sets [id] to hold [value]. If [id] is outside the range of [values], this method does nothing.
     *
     * Method [isSet] will return the corresponding set state.
     *
     * If the value is set multiple times, the final setter wins.
     *
     * Returns itself.
     */
    operator fun set(id: Int, value: Int): Settings {
        // Out-of-range ids are dropped, so the flag shift and the array index stay within 0 until
        // COUNT.
        if (id in values.indices) {
            // For example, set(4, 100) sets bit 16 (1 shl 4), so maxConcurrentStreams then returns
            // 100.
            presentFlags = presentFlags or (1 shl id)
            values[id] = value
        }
        return this
    }

    /**
     * Returns the value for [id], or 0 if unset.
     */
    operator fun get(id: Int): Int = values[id]

    /**
     * Returns [Int.MAX_VALUE] if unset.
     */
    val maxConcurrentStreams: Int
        get() = if (presentFlags and (1 shl 4) != 0) values[4] else Int.MAX_VALUE

    /**
     * Returns the value for id 5 if set, or [alternate].
     */
    fun getOrDefault(alternate: Int): Int = if (presentFlags and (1 shl 5) != 0) values[5] else alternate

    /**
     * Returns -1 if unset.
     */
    val enablePush: Int
        get() = if (presentFlags and (1 shl 1) != 0) values[1] else -1

    /**
     * Returns [DEFAULT_INITIAL_WINDOW_SIZE] if unset.
     */
    val initialWindowSize: Int
        get() = if (presentFlags and (1 shl 7) != 0) values[7] else DEFAULT_INITIAL_WINDOW_SIZE

    /**
     * Returns true if [id] has a value.
     */
    fun isSet(id: Int): Boolean = presentFlags and (1 shl id) != 0

    /**
     * Counts ids that have a value; with ids 1 and 4 set this gives 2.
     */
    fun size(): Int = Integer.bitCount(presentFlags)

    /**
     * Merges [other] into this.
     */
    fun merge(other: Settings) {
        for (i in 0 until COUNT) {
            // Only set ids are copied, so an id that is unset in [other] keeps its current value
            // here.
            if (other.isSet(i)) set(i, other[i])
        }
    }

    companion object {
        /**
         * Default initial window size for all streams.
         */
        const val DEFAULT_INITIAL_WINDOW_SIZE: Int = 65535

        /**
         * This is total number of Valid Setting IDs.
         */
        const val COUNT: Int = 10
    }
}
