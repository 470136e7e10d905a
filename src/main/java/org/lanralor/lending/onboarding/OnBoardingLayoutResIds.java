/*
 * One compile-time int constant; callers inline its value when compiled.
 */
package org.lanralor.lending.onboarding;

public final class OnBoardingLayoutResIds {
  public static final int layoutRes = 2131558678;
}
