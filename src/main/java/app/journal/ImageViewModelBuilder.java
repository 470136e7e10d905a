/*
 * Chainable setters for an image row: a title used as its id and the required image content.
 */
package app.journal;

public interface ImageViewModelBuilder {

    ImageViewModelBuilder title(CharSequence title);

    ImageViewModelBuilder populate(JournalUpdateImageView.ImageModel populateModel);
}
