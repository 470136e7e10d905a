/*
 * Chaining setters for a button model's id, button data and click listener.
 */
package app.models;

import android.view.View;

public interface MaterialButtonModelBuilder {

    MaterialButtonModelBuilder setId(CharSequence key);

    MaterialButtonModelBuilder setPopulate(ButtonView.ButtonModel populate);

    MaterialButtonModelBuilder setOnClickListener(View.OnClickListener clickListener);
}
