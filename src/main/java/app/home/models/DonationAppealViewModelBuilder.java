package app.home.models;

import android.view.View;

/**
 * Chained setters for configuring the donation appeal row: an identifying key, its animation model
 * and a click listener.
 */
public interface DonationAppealViewModelBuilder {

  /**
   * @param key ID for this model
   */
  DonationAppealViewModelBuilder key(CharSequence key);

  DonationAppealViewModelBuilder populateModel(AnimationProgressView.AnimationModel populate);

  DonationAppealViewModelBuilder onClick(View.OnClickListener onClick);
}
