package app.search3;

/**
 * Each call returns the builder for chaining. populate must be set before adding.
 */
public interface HeaderModelBuilder {
    HeaderModelBuilder withIdentifier(CharSequence charSequence);

    HeaderModelBuilder withPopulateModel(SearchNoResultsView.Model model);
}
