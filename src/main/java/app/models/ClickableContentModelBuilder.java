/*
 * Chaining setters for a model's id, colored-title content and click listener, where each returns
 * the builder.
 */
package app.models;

import android.view.View;

public interface ClickableContentModelBuilder {

    ClickableContentModelBuilder setId(CharSequence key);

    ClickableContentModelBuilder setContent(ColoredTitleView.ColoredTitleModel content);

    ClickableContentModelBuilder setOnClickListener(View.OnClickListener clickListener);
}
