/*
 * Binds a RepaymentActionView for an Epoxy list; the view is built in code, and its only property
 * is an optional click listener. Nothing is required, so addTo adds the model without a check of
 * its own. A bind either sets the listener or, against a previous model of the same class, sets it
 * only when its presence changed. handlePostBind then fires any bound listener, checks that the
 * model was not changed during bind and calls restoreClickListener, while unbind nulls the
 * listener and calls clearClickListener.
 */
package app.repayment.ui;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Epoxy model that binds a {@link RepaymentActionView}.
 */
public class RepaymentsEmptyViewModel extends EpoxyModel<RepaymentActionView> implements GeneratedModel<RepaymentActionView> {
    private OnModelBoundListener<RepaymentsEmptyViewModel, RepaymentActionView> boundListener;
    private OnModelUnboundListener<RepaymentsEmptyViewModel, RepaymentActionView> unboundListener;
    private OnModelVisibilityStateChangedListener<RepaymentsEmptyViewModel, RepaymentActionView> visibilityChangedListener;
    private OnModelVisibilityChangedListener<RepaymentsEmptyViewModel, RepaymentActionView> visibilityStateChangedListener;
    /**
     * Optional and the only bound property; null is passed to the view as is.
     */
    private View.OnClickListener clickListener = null;

    @Override
    public void addTo(EpoxyController holder) {
        super.addTo(holder);
        // Unlike the other models with a populate value, there is no required value here, so
        // adding needs no flag check.
        addWithDebugValidation(holder);
    }

    @Override
    protected int getDefaultLayout() {
        // The view comes from buildView in code, so no layout resource exists and this throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int width, int widthSpec, int heightSpec) {
        // Full span: the span count passed in is the span returned, so 4 gives 4.
        return width;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder controller, RepaymentActionView view, int position) {
        // Throws if the click listener was changed after the model joined the controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(RepaymentActionView tRepaymentActionView, int i) {
        if (boundListener != null)
            boundListener.onModelBound(this, tRepaymentActionView, i);
        // Checked after the bound listener, so mutations that listener makes are reported too.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        // Counterpart of clearClickListener in unbind, called after every bind.
        tRepaymentActionView.restoreClickListener();
    }

    @Override
    public void unbind(RepaymentActionView tRepaymentActionView) {
        super.unbind(tRepaymentActionView);
        if (unboundListener != null)
            unboundListener.onModelUnbound(this, tRepaymentActionView);
        // The listener is set to null first, then clearClickListener runs, reversing what bind and
        // handlePostBind did.
        tRepaymentActionView.setClickListener(null);
        tRepaymentActionView.clearClickListener();
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, RepaymentActionView tRepaymentActionView) {
        // The optional listener hears the new state before EpoxyModel does.
        if (visibilityChangedListener != null)
            visibilityChangedListener.onVisibilityStateChanged(this, tRepaymentActionView, visibilityState);
        super.onVisibilityStateChanged(visibilityState, tRepaymentActionView);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int top, int bottom, RepaymentActionView tRepaymentActionView) {
        // Same order for the percentage callback: the listener first, then EpoxyModel.
        if (visibilityStateChangedListener != null)
            visibilityStateChangedListener.onVisibilityChanged(this, tRepaymentActionView, percentVisibleHeight, percentVisibleWidth, top, bottom);
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, top, bottom, tRepaymentActionView);
    }

    @Override
    public RepaymentActionView buildView(ViewGroup parent) {
        // Built with the parent's context and sized to full parent width and content height.
        RepaymentActionView view = new RepaymentActionView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(
                                 ViewGroup.LayoutParams.MATCH_PARENT,
                                 ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public String toString() {
        // Only clickListener is printed, followed by EpoxyModel's own string.
        return "RepaymentsEmptyViewModel_{" +
                "clickListener_OnClickListener=" + clickListener +
                "}" + super.toString();
    }

    @Override
    public void bind(final RepaymentActionView item, EpoxyModel previousModel) {
        // Any previous model of another class means a full bind.
        if (!(previousModel instanceof RepaymentsEmptyViewModel)) {
            bind(item);
            return;
        }
        RepaymentsEmptyViewModel that = (RepaymentsEmptyViewModel) previousModel;
        super.bind(item);
        // Only push the listener when its presence differs from the previously bound model.
        if ((clickListener == null) != (that.clickListener == null)) {
            // A listener that went from set to null pushes null here; two different non-null
            // listeners leave the view as it was.
            item.setClickListener(clickListener);
        }
    }

    @Override
    public void bind(RepaymentActionView item) {
        super.bind(item);
        // A full bind always sets the listener, including null.
        item.setClickListener(clickListener);
    }

    /**
     * click listener instance.
     */
    public RepaymentsEmptyViewModel setClickListener(View.OnClickListener clickListener) {
        // onMutation is called before the field changes, so a throw leaves the old listener in
        // place.
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RepaymentsEmptyViewModel)) return false;
        if (!super.equals(o)) return false;
        RepaymentsEmptyViewModel that = (RepaymentsEmptyViewModel) o;
        // Listeners only count by whether they are set.
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if ((unboundListener == null) != (that.unboundListener == null)) return false;
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) return false;
        if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) return false;
        // The comparison ends on presence, so two models with different non-null click listeners
        // still count as equal.
        return (clickListener == null) == (that.clickListener == null);
    }

    @Override
    public int hashCode() {
        // Each of the five members adds 1 when set and 0 when null, and the running value is
        // multiplied by 31 at each step. With super hash h and only clickListener set, the result
        // is h·31^5 + 1.
        int hashCode = super.hashCode();
        hashCode = 31 * hashCode + (boundListener != null ? 1 : 0);
        hashCode = 31 * hashCode + (unboundListener != null ? 1 : 0);
        hashCode = 31 * hashCode + (visibilityChangedListener != null ? 1 : 0);
        hashCode = 31 * hashCode + (visibilityStateChangedListener != null ? 1 : 0);
        hashCode = 31 * hashCode + (clickListener != null ? 1 : 0);
        return hashCode;
    }

    @Override
    public RepaymentsEmptyViewModel id(long id) {
        // Returns this class so that setClickListener can follow in a chain.
        super.id(id);
        return this;
    }

    public RepaymentsEmptyViewModel withKey(CharSequence key) {
        // Takes a CharSequence key in place of a numeric id and returns this.
        super.id(key);
        return this;
    }

}
