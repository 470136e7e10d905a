/*
 * Finds which interval holds an item index by binary search, assuming the intervals are sorted by
 * startIndex.
 */
package lazy.list

import androidx.compose.runtime.collection.MutableVector

/**
 * Binary search for the position in [intervals] of the interval that [index] falls into.
 */
internal fun <T> findInterval(intervals: MutableVector<IntervalList.Interval<T>>, index: Int) = binarySearchInterval(intervals, index)

private fun <T> binarySearchInterval(
  intervals: MutableVector<IntervalList.Interval<T>>,
  itemIndex: Int
): Int {
    // Example with starts 0, 3, 7 and index 5: mid 1 starts at 3, below 5, and the next start 7
    // exceeds 5, so 1 is returned. An empty vector returns 0 without any read.
    var left = 0
    var right = intervals.size - 1
    while (left < right) {
        val mid = left + (right - left) / 2
        val interval = intervals[mid]
        when {
            interval.startIndex == itemIndex -> return mid
            interval.startIndex < itemIndex -> {
                val nextInterval = intervals[mid + 1]
                if (itemIndex < nextInterval.startIndex) {
                    return mid
                } else {
                    left = mid + 1
                }
            }

            else -> right = mid - 1
        }
    }
    return left
}
