package org.lanralor.lending.portfolio;

/**
 * Attribute IDs are inlined into callers. Rebuild those callers if they change.
 */
public final class PortfolioAttrResIds {
  public static final int cornerRadius = 2130772022;

  public static final int cornerSize = 2130772023;

  public static final int elevation = 2130772026;

  public static final int strokeWidth = 2130772027;
}
