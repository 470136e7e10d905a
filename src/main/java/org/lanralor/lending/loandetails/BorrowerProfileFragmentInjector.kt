package org.lanralor.lending.loandetails

/**
 * Sets the injected fields of a [BorrowerProfileFragment]; the fragment component implements it.
 */
interface BorrowerProfileFragmentInjector {
    fun injectBorrowerProfileFragment(borrowerProfileFragment: BorrowerProfileFragment)
}
