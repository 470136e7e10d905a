/*
 * Declares the chainable builder that PlanItemModel implements: a numeric id, the PlanCardModel
 * and a visibility-state listener, each call returning the builder.
 */
package app.donate;

import app.donate.PlanCardView.PlanCardModel;

import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface PlanItemModelBuilder {

    PlanItemModelBuilder ids(Number... ids);

    PlanItemModelBuilder setPopulate(PlanCardModel populate);

    PlanItemModelBuilder setVisibilityStateChangedListener(
            OnModelVisibilityStateChangedListener<PlanItemModel, PlanCardView> listener);

}
