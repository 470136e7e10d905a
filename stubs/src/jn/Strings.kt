// Stand-in for the obfuscated name of a Kotlin text helper (kotlin.text), used to spell a number
// for a trace header.
package jn

/** StringsKt, with N = the number in hexadecimal, read as unsigned. */
object b_2 {
    fun N(value: Long): String = value.toULong().toString(16)
}
