package org.lanralor.lending.raltavo

/**
 * Implemented by the fragment component; [RaltaVoFragment] casts its component to this type on
 * attach to have its fields set.
 */
interface RaltaVoFragmentInjector {
    fun inject(fragment: RaltaVoFragment)
}
