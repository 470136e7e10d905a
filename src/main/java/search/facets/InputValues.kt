package search.facets

import h5.g0_2

/**
 * The value of a present filter input; null when the input is absent.
 */
internal val <T> g0_2<T>.value: T?
    get() = (this as? g0_2.c_2<T>)?.value
