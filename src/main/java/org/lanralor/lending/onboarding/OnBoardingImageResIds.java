/*
 * One compile-time int constant; callers inline its value when compiled.
 */
package org.lanralor.lending.onboarding;

public final class OnBoardingImageResIds {
  public static final int imageRes = 2131231095;
}
