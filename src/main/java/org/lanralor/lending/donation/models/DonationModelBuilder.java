/*
 * Fluent builder contract for a model that takes text, a list of child Epoxy models and a
 * Carousel.Padding; each method returns the builder so calls can be chained.
 */
package org.lanralor.lending.donation.models;

import com.airbnb.epoxy.v_2;

import java.util.List;

public interface DonationModelBuilder {
  DonationModelBuilder text(CharSequence text);

  DonationModelBuilder setModels(List<? extends com.airbnb.epoxy.EpoxyModel<?>> models);

  DonationModelBuilder setSpanSizeOverride(
      com.airbnb.epoxy.Carousel.Padding spanSizeOverride);
}
