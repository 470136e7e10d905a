/*
 * Fluent setters for a button model; each returns the builder so calls chain, and ButtonModel2
 * implements them by returning itself.
 */
package org.lanralor.lending.common.ui.epoxy;

import android.view.View;

/**
 * Builder methods of the generated button model.
 */
public interface ButtonModelBuilder {
    ButtonModelBuilder setLabel(String label);

    ButtonModelBuilder setText(CharSequence text);

    ButtonModelBuilder setClickListener(View.OnClickListener clickListener);

    ButtonModelBuilder setSpanSize(int spanSize);
}
