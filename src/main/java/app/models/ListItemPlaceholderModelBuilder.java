package app.models;

import com.airbnb.epoxy.OnModelBoundListener;

/**
 * Chained setters for a placeholder model; each returns the builder.
 */
public interface ListItemPlaceholderModelBuilder {

    ListItemPlaceholderModelBuilder setId(CharSequence key);

    ListItemPlaceholderModelBuilder setOnBindListener(OnModelBoundListener<ListItemPlaceholderModel, LoadingView> listener);
}
