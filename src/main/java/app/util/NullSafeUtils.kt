/*
 * Runs a block only when every nullable input is non-null, passing them smart-cast to non-null
 * types; otherwise it returns null without calling the block. A block that itself returns null
 * looks the same as a skipped one.
 */
package app.util

fun <T1 : Any, T2 : Any, T3 : Any, R> ifAllNonNull(
    value1: T1?,
    value2: T2?,
    value3: T3?,
    block: (T1, T2, T3) -> R
): R? {
    return if (value1 != null && value2 != null && value3 != null) {
        block(value1, value2, value3)
    } else {
        null
    }
}

fun <T1 : Any, T2 : Any, R> ifBothNonNull(value1: T1?, value2: T2?, block: (T1, T2) -> R): R? {
    return if (value1 != null && value2 != null) block(value1, value2) else null
}
