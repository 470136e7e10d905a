/*
 * Two compile-time int constants; callers inline their values when compiled.
 */
package org.lanralor.lending.portfolio;

public final class PortfolioStyleResIds {
  public static final int titleStyle = 2132083373;

  public static final int textStyle = 2132083379;
}
