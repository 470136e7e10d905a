package org.lanralor.lending.donation.models;

import com.airbnb.epoxy.v_2;

import java.util.List;

/**
 * Each setter returns the builder so calls can be chained.
 */
public interface DonationModelBuilder {
  DonationModelBuilder text(CharSequence text);

  DonationModelBuilder setModels(List<? extends v_2<?>> models);

  DonationModelBuilder setSpanSizeOverride(
      com.airbnb.epoxy.f_2.b_2 spanSizeOverride);
}
