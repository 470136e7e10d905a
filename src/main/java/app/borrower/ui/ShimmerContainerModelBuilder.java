/*
 * Declares chained setTitle and populate calls for building a shimmer container model.
 */
package app.borrower.ui;

public interface ShimmerContainerModelBuilder {
  ShimmerContainerModelBuilder setTitle(CharSequence title);

  ShimmerContainerModelBuilder populate(ShimmerPlaceholderView.ShimmerPlaceholderModel populateModel);
}
