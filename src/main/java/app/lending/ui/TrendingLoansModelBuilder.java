/*
 * Fluent builder contract for a TrendingCriteriaView model, a criteria search handler and an id,
 * each returning the builder.
 */
package app.lending.ui;

import mj.z_2;
import yj.l_2;

public interface TrendingLoansModelBuilder {
    TrendingLoansModelBuilder populate(TrendingCriteriaView.Model model);

    TrendingLoansModelBuilder criteriaSearchHandler(l_2<? super String, z_2> criteriaSearchHandler);

    TrendingLoansModelBuilder id(CharSequence str);
}
