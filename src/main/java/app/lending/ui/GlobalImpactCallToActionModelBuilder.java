/*
 * Fluent builder contract that sets an id and a find-loan click listener, each returning the
 * builder.
 */
package app.lending.ui;

import android.view.View;

public interface GlobalImpactCallToActionModelBuilder {
    GlobalImpactCallToActionModelBuilder id(CharSequence str);

    GlobalImpactCallToActionModelBuilder onFindLoanClick(View.OnClickListener onClickListener);
}
