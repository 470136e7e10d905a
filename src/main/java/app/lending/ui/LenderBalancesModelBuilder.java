/*
 * Fluent builder contract that sets an id, a find-loan click listener and a LenderBalancesView
 * model, each returning the builder.
 */
package app.lending.ui;

import android.view.View;

public interface LenderBalancesModelBuilder {
    LenderBalancesModelBuilder id(CharSequence str);

    LenderBalancesModelBuilder onFindLoanClick(View.OnClickListener onClickListener);

    LenderBalancesModelBuilder populate(LenderBalancesView.Model model);
}
