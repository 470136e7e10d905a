/*
 * One compile-time int constant; callers inline its value when compiled.
 */
package org.lanralor.lending.portfolio;

public final class PortfolioRawResIds {
  public static final int rawResource = 2131689474;
}
