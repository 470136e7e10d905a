/*
 * Builder contract that NoResultsHeaderModel implements, with chainable setters.
 */
package app.search3;

public interface HeaderModelBuilder {
    HeaderModelBuilder id(CharSequence charSequence);

    HeaderModelBuilder populate(SearchNoResultsView.Model model);
}
