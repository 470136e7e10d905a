/*
 * Formats a nullable Int with the default locale's grouping, treating null as 0.
 */
package app.util

import java.text.NumberFormat

fun Int?.formatNumber(): String {
    return NumberFormat.getInstance().format(this.orZeroInt())
}

fun Int?.orZeroInt() = (this ?: 0)
