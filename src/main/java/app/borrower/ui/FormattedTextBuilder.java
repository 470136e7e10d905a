/*
 * Declares the two chainable setters FormattedTextModel implements, one for a TextBlockModel and
 * one for a nullable title.
 */
package app.borrower.ui;

import androidx.annotation.Nullable;

public interface FormattedTextBuilder {

  FormattedTextBuilder setPopulateModel(TextBlockView.TextBlockModel populateModel);

  FormattedTextBuilder setTitle(@Nullable CharSequence title);
}
