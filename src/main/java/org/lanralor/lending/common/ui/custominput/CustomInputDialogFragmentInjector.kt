package org.lanralor.lending.common.ui.custominput

/**
 * Implemented by the fragment component; [CustomInputDialogFragment] casts its component to this
 * type on attach to have its fields set.
 */
interface CustomInputDialogFragmentInjector {
    fun inject(fragment: CustomInputDialogFragment)
}
