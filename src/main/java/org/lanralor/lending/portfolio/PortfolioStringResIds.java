/*
 * Int constants mixing literal ids with values read from R.string; evveNorTitle takes the value of
 * R.string.journal_updates_title.
 */
package org.lanralor.lending.portfolio;

public final class PortfolioStringResIds {
  public static final int recentLoansTitle = R.string.portfolio_recent_loans_title;

  public static final int evveNorTitle = R.string.journal_updates_title;

  public static final int titleText = 2132017900;

  public static final int subtitleText = 2132017969;

  public static final int descriptionText = 2132018347;

  public static final int actionText = 2132018551;

  public static final int lenderHistoryTitle = R.string.lender_history_title;
}
