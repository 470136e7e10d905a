/*
 * Declares the one method the base activity's component is cast to.
 */
package org.lanralor.lending.onboarding;

public interface OnBoardingActivityComponent  {
    void inject(OnBoardingWelcomeActivity activity);
}
