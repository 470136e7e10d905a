/*
 * Builder view of a DividerViewModel that exposes only its string id.
 */
package app.borrower.ui;

public interface DividerViewModelBuilder {
  DividerViewModelBuilder id(CharSequence id);
}
