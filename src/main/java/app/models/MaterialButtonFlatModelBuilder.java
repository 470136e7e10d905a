/*
 * Chaining setters for a flat button model's id, text data and click listener.
 */
package app.models;

import android.view.View;

public interface MaterialButtonFlatModelBuilder {

    MaterialButtonFlatModelBuilder setId(CharSequence key);

    MaterialButtonFlatModelBuilder setPopulate(StyledTextView.TextModel populate);

    MaterialButtonFlatModelBuilder setOnClickListener(View.OnClickListener clickListener);
}
