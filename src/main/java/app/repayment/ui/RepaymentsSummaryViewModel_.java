/*
 * An Epoxy model that creates its RepaymentsSummaryView in code, at full width and wrapped height,
 * and binds the stored Model to it. setPopulate calls onMutation before it stores the Model.
 * equals and hashCode compare that Model on top of Epoxy's own fields, so Epoxy's diffing treats a
 * new, unequal Model as a changed row.
 */
package app.repayment.ui;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModel;

/**
 * Epoxy model that builds a {@link RepaymentsSummaryView} in code and binds its model.
 */
public class RepaymentsSummaryViewModel_ extends EpoxyModel<RepaymentsSummaryView> {
    private RepaymentsSummaryView.Model populate;

    @Override
    protected int getDefaultLayout() {
        // No layout id exists for this model, so any call that asks for one fails here. The view
        // comes from buildView instead.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /** Like the group's other row models, which build their views in code. */
    @Override
    protected int getViewType() {
        // This override is needed because Epoxy's default view type is the layout id, which
        // getDefaultLayout cannot give.
        return 0;
    }

    @Override
    public RepaymentsSummaryView buildView(ViewGroup parent) {
        RepaymentsSummaryView view = new RepaymentsSummaryView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(
                                 ViewGroup.LayoutParams.MATCH_PARENT,
                                 ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void bind(RepaymentsSummaryView item) {
        super.bind(item);
        // The view receives whatever Model was last set, or null if setPopulate was never called.
        item.bind(populate);
    }

    public RepaymentsSummaryViewModel_ setPopulate(RepaymentsSummaryView.Model populate) {
        // onMutation runs before the field changes, so Epoxy can report a change to a model it has
        // already taken in.
        onMutation();
        this.populate = populate;
        return this;
    }

    @Override
    public RepaymentsSummaryViewModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RepaymentsSummaryViewModel_) || !super.equals(o)) return false;
        RepaymentsSummaryViewModel_ that = (RepaymentsSummaryViewModel_) o;
        return populate != null ? populate.equals(that.populate) : that.populate == null;
    }

    @Override
    public int hashCode() {
        // Example: with a super hash h and a null populate the result is 31*h. Both parts follow
        // equals, so equal models give equal hashes.
        return 31 * super.hashCode() + (populate != null ? populate.hashCode() : 0);
    }
}
