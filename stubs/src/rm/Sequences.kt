// Stand-in for the obfuscated name of Kotlin's sequence functions (kotlin.sequences.SequencesKt).
package rm

/** SequencesKt, with t = firstOrNull. */
object k_2 {
    fun <T> t(sequence: Sequence<T>): T? = sequence.firstOrNull()
}
