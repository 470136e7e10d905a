/*
 * Fluent contract that SuccessViewModel implements; populate is the only value its F0 requires,
 * and both listener setters accept null.
 */
package org.lanralor.lending.donation.models;

import android.view.View;

public interface SuccessViewModelBuilder {
  SuccessViewModelBuilder setDoneListener(View.OnClickListener doneListener);

  SuccessViewModelBuilder text(CharSequence text);

  SuccessViewModelBuilder setShareListener(View.OnClickListener shareListener);

  SuccessViewModelBuilder populate(DonationSuccessView.DonationSuccessModel populate);
}
