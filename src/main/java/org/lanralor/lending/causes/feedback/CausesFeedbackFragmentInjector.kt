package org.lanralor.lending.causes.feedback

/**
 * Implemented by the fragment component; [CausesFeedbackFragment] casts its component to this
 * type on attach to have its view model factory set.
 */
interface CausesFeedbackFragmentInjector {
    fun inject(fragment: CausesFeedbackFragment)
}
