package org.lanralor.lending.causes.settings

/**
 * Implemented by the fragment component; [CausesSettingsFragment] casts its component to this
 * type on attach to have its fields set.
 */
interface CausesSettingsFragmentInjector {
    fun inject(fragment: CausesSettingsFragment)
}
