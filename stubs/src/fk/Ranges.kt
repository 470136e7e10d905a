// Stand-in for the obfuscated name of Kotlin's range functions (kotlin.ranges.RangesKt).
package fk

/** RangesKt, with c = coerceAtLeast: the larger of the two values. */
object j_2 {
    fun c(value: Float, minimumValue: Float): Float = value.coerceAtLeast(minimumValue)
}
