/*
 * Outcome of the onboarding screen, mapped from its result code by OnBoardingWelcomeContract.
 */
package org.lanralor.lending.onboarding

enum class OnboardingResult {
    SIGNED_IN,
    CREATED_ACCOUNT,
    SKIP
}
