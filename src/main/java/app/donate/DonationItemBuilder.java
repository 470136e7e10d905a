/*
 * Declares a chainable builder whose three methods set an identifier, a SuccessCardModel and a
 * click listener.
 */
package app.donate;

import android.view.View;

import app.donate.SuccessCardView.SuccessCardModel;

public interface DonationItemBuilder {

    DonationItemBuilder withIdentifier(CharSequence key);

    DonationItemBuilder withPopulateModel(SuccessCardModel populate);

    DonationItemBuilder withClickListener(
            View.OnClickListener setClickListener);

}
