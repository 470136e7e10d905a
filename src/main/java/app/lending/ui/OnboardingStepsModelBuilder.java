/*
 * Fluent builder contract for search and registration click listeners, an id and a
 * RegistrationSearchView model, each returning the builder.
 */
package app.lending.ui;

import android.view.View;

public interface OnboardingStepsModelBuilder {
    OnboardingStepsModelBuilder onSearchClick(View.OnClickListener onClickListener);

    OnboardingStepsModelBuilder id(CharSequence str);

    OnboardingStepsModelBuilder onRegistrationClick(View.OnClickListener onClickListener);

    OnboardingStepsModelBuilder populate(RegistrationSearchView.Model model);
}
