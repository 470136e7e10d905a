/*
 * String helpers for parsing, case handling, similarity and printf-style formatting.
 * formatTemplate rewrites %{...} placeholders and then hands off to formatSafe. formatSafe falls
 * back to the unformatted text when String.format rejects the pattern or the arguments.
 */
package app.util

import java.util.IllegalFormatException
import java.util.Locale
import org.apache.commons.text.similarity.JaroWinklerSimilarity

/**
 * Created on the first similarity call and shared afterwards.
 */
private val jaroWinklerDistance by lazy { JaroWinklerSimilarity() }

/**
 * Items are not trimmed: "1, 2,x" gives [1] because " 2" fails to parse. A string with no valid
 * item gives null.
 */
fun String.splitToIntList() = split(",").mapNotNull { it.toIntOrNull() }.nonEmptyOrNull()

/**
 * Pairs each %{...} placeholder, left to right, with the argument at index i. A placeholder
 * containing "private" drops its argument and becomes "<private>"; any other becomes "%" and keeps
 * it. For example, "A %{n}d %{private}" with (5, "pw") becomes "A %d <private>" with (5), which
 * formats to "A 5 <private>". The loop stops when arguments or placeholders run out, so extra
 * placeholders stay as written.
 */
fun String.formatTemplate(vararg arguments: Any?): String {
    val newArgs = mutableListOf<Any?>()
    newArgs.addAll(arguments)
    var newFormattedString: String = this
    var i = 0
    val regex = "%\\{\\S+\\}".toRegex()
    while (i < newArgs.size) {
        val value = regex.find(newFormattedString)?.value
        if (value != null) {
            if (value.contains("private")) {
                newArgs.removeAt(i)
                newFormattedString = newFormattedString.replaceRange(
                    regex.find(
                        newFormattedString
                    )?.range ?: break,
                    "<private>"
                )
            } else {
                ++i
                newFormattedString =
                    newFormattedString.replaceRange(regex.find(newFormattedString)?.range ?: break, "%")
            }
        } else {
            break
        }
    }
    return newFormattedString.formatSafe(*newArgs.toTypedArray())
}

/**
 * Shifts every upper- and lower-case letter by 13 places (ROT13).
 */
fun String.rot13(): String {
    return this.toCharArray().map {
        when {
            it.isUpperCase() -> {
                // Wraps past the end: 'N' + 13 lands beyond 'Z', so going back 26 gives 'A'.
                var shifted = it + 13
                if (shifted > 'Z') shifted -= 26
                shifted
            }
            it.isLowerCase() -> {
                var shifted = it + 13
                if (shifted > 'z') shifted -= 26
                shifted
            }
            else -> {
                it
            }
        }
    }.joinToString("")
}

/**
 * Returns a score between 0 and 1, with 1 for identical strings.
 */
fun String.jaroWinklerSimilarity(that: String) = jaroWinklerDistance.apply(this, that).toDouble()

fun String.equalsIgnoreCase(other: String) = compareTo(other, ignoreCase = true) == 0

fun String.nullIfBlank(): String? {
    return if (isBlank()) {
        null
    } else {
        this
    }
}

/**
 * Uses the same pattern as formatTemplate but turns every placeholder into "%", without consuming
 * arguments or handling private ones.
 */
fun String.replacePlaceholders() = replace("%\\{\\S+\\}".toRegex(), "%")

fun String.formatSafe(vararg arguments: Any?): String {
    return try {
        String.format(this, *arguments)
    } catch (exception: IllegalFormatException) {
        this
    }
}

/**
 * A fixed locale keeps the result independent of the device's default locale.
 */
fun String.toLowerUs(): String = lowercase(Locale.US)
