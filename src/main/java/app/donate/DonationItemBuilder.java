package app.donate;

import android.view.View;

import app.donate.SuccessCardView.SuccessCardModel;

/**
 * Chained setters; each returns the builder so calls can be strung together.
 */
public interface DonationItemBuilder {

    DonationItemBuilder key(CharSequence key);

    DonationItemBuilder setPopulate(SuccessCardModel populate);

    DonationItemBuilder setClickListener(
            View.OnClickListener setClickListener);

}
