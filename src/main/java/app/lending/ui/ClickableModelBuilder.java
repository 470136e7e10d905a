/*
 * Fluent builder contract where each setter returns the builder: a LoanIntroView model, an id and
 * three click listeners.
 */
package app.lending.ui;

import android.view.View;

public interface ClickableModelBuilder {
    ClickableModelBuilder populate(LoanIntroView.Model model);

    ClickableModelBuilder id(CharSequence str);

    ClickableModelBuilder onPrimaryClick(View.OnClickListener onClickListener);

    ClickableModelBuilder onSecondaryClick(View.OnClickListener onClickListener);

    ClickableModelBuilder onTertiaryClick(View.OnClickListener onClickListener);
}
