/*
 * Chained setters for a SpaceViewModel: its id and its required HeightModel.
 */
package app.borrower.ui;

public interface SpaceViewModelBuilder {
  SpaceViewModelBuilder id(CharSequence id);

  SpaceViewModelBuilder populate(HeightAdjustingFrameLayout.HeightModel populate);
}
