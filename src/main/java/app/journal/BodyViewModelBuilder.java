/*
 * Chainable setters for a detail row: a title used as its id, the required content, and an
 * optional navigate click handler.
 */
package app.journal;

import android.view.View;

public interface BodyViewModelBuilder
{
    BodyViewModelBuilder title(CharSequence title);

    BodyViewModelBuilder populate(JournalUpdateDetailView.DetailModel populateModel);

    BodyViewModelBuilder navigateListener(View.OnClickListener navigateListener);
}
