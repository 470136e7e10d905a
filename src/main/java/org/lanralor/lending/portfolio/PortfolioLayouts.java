package org.lanralor.lending.portfolio;

/**
 * Layouts of the portfolio's own screens and rows.
 */
public final class PortfolioLayouts {
  public static final int lenderHistory = R.layout.fragment_lender_history;

  public static final int lenderRowItem = R.layout.lender_row_item;

  public static final int loadingItem = R.layout.lender_history_loading_item;

  public static final int fragmentRepayments = R.layout.fragment_repayments;
}
