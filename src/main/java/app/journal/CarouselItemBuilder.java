/*
 * Chainable setters for a carousel item: content, title used as id, click handler, string source
 * and layout resource.
 */
package app.journal;

import android.view.View;

import app.loan.strings.LoanTextSource;

public interface CarouselItemBuilder {

    CarouselItemBuilder model(JournalUpdateModel.Model model);

    CarouselItemBuilder title(CharSequence title);

    CarouselItemBuilder clickListener(View.OnClickListener clickListener);

    CarouselItemBuilder stringProvider(LoanTextSource typeProvider);

    CarouselItemBuilder customLayout(int customLayout);
}
