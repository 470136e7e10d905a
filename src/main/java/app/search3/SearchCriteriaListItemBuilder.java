/*
 * Chainable setter contract that SearchCriteriaListItemModel implements: an identifier, the
 * required item model and three callbacks, two of them parameterized by SearchCriteria.
 */
package app.search3;

import mj.z_2;

import org.lanralor.lending.network.search.SearchCriteria;

import yj.l_2;

public interface SearchCriteriaListItemBuilder {
    SearchCriteriaListItemBuilder withIdentifier(CharSequence charSequence);

    SearchCriteriaListItemBuilder withPopulateModel(SearchCriteriaItemView.Model model);

    SearchCriteriaListItemBuilder withSearchCriteriaRemoved(l_2<? super SearchCriteria, z_2> callback2);

    SearchCriteriaListItemBuilder withSearchCriteriaSelection(l_2<? super SearchCriteria, z_2> callback2);

    SearchCriteriaListItemBuilder withOnReset(yj.a_2<z_2> callback);
}
