package app.lending.ui;

import android.view.View;

/**
 * Builder calls of the portfolio intro row's model: its id, its required content and its three
 * optional click listeners.
 */
public interface PortfolioIntroViewModelBuilder {
    PortfolioIntroViewModelBuilder id(CharSequence key);

    PortfolioIntroViewModelBuilder populate(LoanIntroView.Model populate);

    PortfolioIntroViewModelBuilder onPrimaryClick(View.OnClickListener listener);

    PortfolioIntroViewModelBuilder onSecondaryClick(View.OnClickListener listener);

    PortfolioIntroViewModelBuilder onTertiaryClick(View.OnClickListener listener);
}
