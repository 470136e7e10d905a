/*
 * Declares the chainable setters GarreRiaModel implements; each returns the builder so calls can
 * be strung together.
 */
package app.garreria;

import android.view.View;

/**
 * Builder pattern for GarreRiaModel.
 */
public interface GarreRiaModelBuilder {
    GarreRiaModelBuilder setStats(GarreRiaView.Model populate);
    GarreRiaModelBuilder setClickListener(View.OnClickListener clickListener);
    GarreRiaModelBuilder id(CharSequence charSequence);
}
