/*
 * Chained setters for an EmptyCarousel row; each returns the builder so further calls can follow.
 */
package app.borrower.ui;

import com.airbnb.epoxy.OnModelBoundListener;

public interface EmptyCarouselBuilder {
  EmptyCarouselBuilder id(CharSequence id);

  EmptyCarouselBuilder setCustomLayout(int setCustomLayout);

  EmptyCarouselBuilder setOnBind(OnModelBoundListener<EmptyCarousel, BaseRowModel.Holder> setOnBind);
}
