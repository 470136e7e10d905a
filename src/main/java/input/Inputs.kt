package input

import h5.g0_2

/**
 * Wraps a value as a present query input, or an absent one when it is null.
 */
fun <T> T.toInput(): g0_2<T> = g0_2.a(this)

/**
 * Same as [toInput].
 */
fun <T> T.wrap(): g0_2<T> = g0_2.a(this)
