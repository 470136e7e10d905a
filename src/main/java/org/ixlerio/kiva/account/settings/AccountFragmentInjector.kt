package org.ixlerio.kiva.account.settings

/**
 * Implemented by the fragment component; [AccountFragment] casts its component to this type on
 * attach to have its fields set.
 */
interface AccountFragmentInjector {
    fun inject(fragment: AccountFragment)
}
