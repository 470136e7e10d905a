package app.lending.ui;

/**
 * Layout resource ids of the journal update rows and groups.
 */
public final class LayoutIds {
  public final static int journalUpdate = R.layout.journal_update_item;
  public final static int evveNorGroup = R.layout.evvenor_group;
  public final static int evveNorShimmer = R.layout.journal_update_loading_item;
  public final static int layoutLinearPair = R.layout.journal_update_linear_pair;
  public final static int layoutTextPair = R.layout.journal_update_text_pair;
  public final static int layoutImageView = R.layout.journal_update_image_view;
  public final static int loanItem = R.layout.lender_row_item;
}
