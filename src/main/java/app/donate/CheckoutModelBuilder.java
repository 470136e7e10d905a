/*
 * Chainable setter contract for a checkout model: two click listeners, an id and the
 * MonthlyPlanView data it shows.
 */
package app.donate;

import android.view.View;

public interface CheckoutModelBuilder {
    CheckoutModelBuilder setCheckout(View.OnClickListener l);

    CheckoutModelBuilder setDonate(View.OnClickListener l);

    CheckoutModelBuilder setId(CharSequence id);

    CheckoutModelBuilder setPopulate(MonthlyPlanView.MonthlyPlanViewModel populate);
}
