/*
 * One compile-time int constant; callers inline its value when compiled.
 */
package org.lanralor.lending.portfolio;

public final class PortfolioThemeResIds {
  public static final int themeResource = 2131951618;
}
