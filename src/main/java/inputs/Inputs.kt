package inputs

import h5.g0_2

/**
 * Wraps a value as a present query input, or an absent one when it is null.
 */
fun <T> inputOf(value: T): g0_2<T> = g0_2.a(value)
