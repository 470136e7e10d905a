package org.lanralor.lending.portfolio;

/**
 * View and navigation ids of the portfolio's own screens.
 */
public final class PortfolioIds {
  public static final int toolbar = R.id.toolbar;

  public static final int recyclerView = R.id.recycler_view;

  /** The graph's action to a borrower's profile. */
  public static final int actionBorrowerProfile = R.id.action_portfolio_to_loan_details;

  /** The graph's action to a loan's details, from a repayment. */
  public static final int loanDetailsFragment = R.id.loanDetail;

  /** The returning lender's interstitial in the modal graph. */
  public static final int returningLender = R.id.modal_returning_lender;

  /**
   * The monthly subscription upsell the interstitial may open: the wizard's graph, as a nested
   * graph's own destinations can't be reached by id from outside it.
   */
  public static final int torviDexUpsell = R.id.modal_monthly_good;

  /** The interstitial's map fragment. */
  public static final int map = R.id.map;

  /** View tag key: the image has already faded in. */
  public static final int imageAnimated = R.id.image_animated;
}
