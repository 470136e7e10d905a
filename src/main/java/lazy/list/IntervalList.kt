package lazy.list

/**
 * Represents a collection of [Int] intervals mapped to values.
 */
interface IntervalList<out T> {
    val itemCount: Int

    /**
     * Returns the interval for the specified [index].
     */
    fun get(index: Int): Interval<T>

    /**
     * Executes the [block] for each interval between [startIndex] and [endIndex].
     *
     * @param startIndex The start index of the range.
     * @param endIndex The end index of the range.
     * @param block The lambda to execute for each interval.
     */
    fun forEachInterval(startIndex: Int, endIndex: Int, block: (Interval<T>) -> Unit)

    /**
     * Represents range from [startIndex] (inclusive) up to [startIndex] + [size] (exclusive)
     */
    class Interval<out T>(
      val startIndex: Int,
      val size: Int,
      val value: T
    ) {
        // Every interval covers at least one non-negative index. For example, Interval(3, 2, v)
        // covers indices 3 and 4.
        init {
            // A failed check throws IllegalArgumentException.
            require(startIndex >= 0) { "startIndex should be >= 0, but was $startIndex" }
            require(size > 0) { "size should be >0, but was $size" }
        }
    }
}
