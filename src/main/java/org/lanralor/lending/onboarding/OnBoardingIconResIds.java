/*
 * One compile-time int constant; callers inline its value when compiled.
 */
package org.lanralor.lending.onboarding;

public final class OnBoardingIconResIds {
  public static final int iconRes = 2131165994;
}
