/*
 * Fluent contract that DonationTotalsModel implements; populate is the only value its F0 requires,
 * and each method returns the builder.
 */
package org.lanralor.lending.donation.models;

import com.airbnb.epoxy.u0_2;

public interface DonationTotalsModelBuilder {
  DonationTotalsModelBuilder text(CharSequence text);

  DonationTotalsModelBuilder clickCallback(
      u0_2<DonationTotalsModel, KivaCreditView> clickListener);

  DonationTotalsModelBuilder populate(KivaCreditView.KivaCreditModel populate);
}
