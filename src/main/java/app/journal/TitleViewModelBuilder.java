/*
 * Chainable setters for a time row: a title used as its id and the required time content.
 */
package app.journal;

public interface TitleViewModelBuilder
{

    TitleViewModelBuilder title(CharSequence title);

    TitleViewModelBuilder populate(JournalUpdateTimeView.TimeModel populateModel);
}
