/*
 * Int constants: four literal ids, plus itemSpacing, which takes its value from R.dimen instead of
 * a literal.
 */
package org.lanralor.lending.portfolio;

public final class PortfolioDimenResIds {
  public static final int marginSmall = 2131165987;

  public static final int marginMedium = 2131165990;

  public static final int marginLarge = 2131165995;

  public static final int marginXLarge = 2131166003;

  public static final int itemSpacing = R.dimen.journal_updates_item_spacing;
}
