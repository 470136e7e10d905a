/*
 * Chainable builder implemented by SubheaderModel, taking a CharSequence key and the
 * SimpleTextModel to show.
 */
package app.donate;

import app.donate.SimpleTextCardView.SimpleTextModel;

public interface SubheaderModelBuilder {

    SubheaderModelBuilder key(CharSequence key);

    SubheaderModelBuilder setPopulate(SimpleTextModel populate);

}
