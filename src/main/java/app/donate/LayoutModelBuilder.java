/*
 * Chainable setter contract for a custom plan card model: an id, the CustomPlanCardView data and a
 * visibility-state listener typed to CustomPlanItemModel and CustomPlanCardView.
 */
package app.donate;

import com.airbnb.epoxy.y0_2;

public interface LayoutModelBuilder {
    LayoutModelBuilder setId(CharSequence key);

    LayoutModelBuilder setPopulate(CustomPlanCardView.CustomPlanCardModel populate);

    LayoutModelBuilder setOnVisibilityStateChangedListener(com.airbnb.epoxy.OnModelVisibilityStateChangedListener<CustomPlanItemModel, CustomPlanCardView> listener);
}
