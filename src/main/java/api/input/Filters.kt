package api.input

import h5.g0_2

/**
 * Wraps a value as a present search filter input, or an absent one when it is null.
 */
fun <T> T.toFilter(): g0_2<T> = g0_2.a(this)
