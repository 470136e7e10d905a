/*
 * Declares chained populate and id setters for building a category divider model.
 */
package app.borrower.ui;

public interface CategoryDividerModelBuilder {
  CategoryDividerModelBuilder populate(ShimmerSpacingView.ShimmerSpacingModel populateModel);

  CategoryDividerModelBuilder id(CharSequence id);
}
