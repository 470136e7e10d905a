/*
 * Collects layout resource ids as int constants for skeleton placeholders, trending chips, impact
 * stats, the happening now card, map and pin, journal update items and pairs, lender rows and the
 * recent loans group.
 */
package app.lending.ui;

/**
 * Layout resource ids of the journal update rows and groups.
 */
public final class LayoutIds {
  /** The portfolio dashboard's rows. */
  public final static int layoutButtonRow = R.layout.button_row;
  public final static int skeletonItem = R.layout.skeleton_item;
  public final static int skeletonDetail = R.layout.skeleton_detail;
  /**
   * One declaration holds two ids, trending_chip and trending_chips.
   */
  public final static int layoutChip = R.layout.trending_chip, chipGroupRow = R.layout.trending_chips;
  public final static int skeletonProfile = R.layout.skeleton_profile;
  public final static int skeletonCard = R.layout.skeleton_card;
  public final static int layoutCardContent = R.layout.impact_stats;
  /**
   * This declaration holds three ids: the happening now card, map and pin layouts.
   */
  public final static int layoutConstraintCard = R.layout.happening_now_card, layoutConstraintFrame = R.layout.happening_now_map,
      layoutImage = R.layout.happening_now_pin;
  public final static int journalUpdate = R.layout.journal_update_item;
  public final static int evveNorGroup = R.layout.evvenor_group;
  /**
   * evveNorShimmer points to the journal update loading item, not to a layout named after evvenor.
   */
  public final static int evveNorShimmer = R.layout.journal_update_loading_item;
  public final static int layoutLinearPair = R.layout.journal_update_linear_pair;
  public final static int layoutTextPair = R.layout.journal_update_text_pair;
  public final static int layoutImageView = R.layout.journal_update_image_view;
  public final static int loanItem = R.layout.lender_row_item;
  /** The portfolio's recent loans group and its header's loading row. */
  public final static int recentLoansGroup = R.layout.recent_loans_group;
  public final static int recentLoanHeaderShimmer = R.layout.shimmer_journal_update_title;
}
