// Stand-in for the obfuscated name of kotlin.random.Random (dk.c_2).
package dk

import kotlin.random.Random

/** Random, with w = Random.Default. */
object c_2 {
    @JvmField
    val w = Default

    /** Random.Default, with g = nextLong. */
    object Default {
        fun g(): Long = Random.Default.nextLong()
    }
}
