/*
 * Chained setters for a ZenmeRelListItemModel; each returns the builder so that calls can be
 * chained.
 */
package app.zenmerel.models;

import com.airbnb.epoxy.OnModelClickListener;

/**
 * Builder of {@link ZenmeRelListItemModel}.
 */
public interface ZenmeRelListItemBuilder {

  ZenmeRelListItemBuilder id(CharSequence key);

  ZenmeRelListItemBuilder clickListener(
      OnModelClickListener<ZenmeRelListItemModel, ListingCardView> clickListener);

  ZenmeRelListItemBuilder populate(ListingCardView.Model populate);
}
