/*
 * Binds a RepaymentItemView for an Epoxy list row, creating the view in code and pushing a
 * required populate value and an optional click listener onto it. Both setters call onMutation
 * before storing. setPopulate also sets bit 0 of assignedFlags, which addTo checks, so a model
 * without populate fails when it is added. A bind either pushes everything or, given a previous
 * model of the same class, only what changed. handlePostBind then fires any bound listener, checks
 * that nothing was mutated and calls restoreClickListener, while unbind nulls and clears the
 * view's click listener.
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

import java.util.BitSet;

/**
 * Epoxy model that binds a {@link RepaymentItemView}.
 */
public class RepaymentLoanItemModel extends EpoxyModel<RepaymentItemView> implements GeneratedModel<RepaymentItemView> {
    /**
     * Only bit 0 is used: setPopulate sets it and addTo throws while it is clear.
     */
    private final BitSet assignedFlags = new BitSet(2);
    private OnModelBoundListener<RepaymentLoanItemModel, RepaymentItemView> boundListener;
    private OnModelUnboundListener<RepaymentLoanItemModel, RepaymentItemView> unboundListener;
    private OnModelVisibilityStateChangedListener<RepaymentLoanItemModel, RepaymentItemView> visibilityChangedListener;
    private OnModelVisibilityChangedListener<RepaymentLoanItemModel, RepaymentItemView> visibilityStateChangedListener;
    /**
     * Required row data that is null until setPopulate runs; setPopulate rejects null, so once set
     * it stays non-null.
     */
    private RepaymentItemView.RepaymentItemModel populate;
    /**
     * Optional; null is a valid value, and bind passes it to the view unchanged.
     */
    private View.OnClickListener clickListener = null;

    @Override
    public void addTo(EpoxyController holder) {
        super.addTo(holder);
        addWithDebugValidation(holder);
        // The check runs after the model is already handed to the controller, so a model missing
        // populate throws at add time rather than later during bind.
        if (!assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for populate");
        }
    }

    @Override
    protected int getDefaultLayout() {
        // buildView makes the view in code, so there is no layout resource to return, and any
        // caller asking for one gets an exception.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int width, int widthSpec, int heightSpec) {
        // Returns the total span count it is given, so the row always fills a whole grid row; with
        // width 3 the span is 3.
        return width;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder controller, RepaymentItemView view, int position) {
        // Throws if a setter changed the model between its being added to the controller and this
        // bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(RepaymentItemView tRepaymentItemView, int i) {
        if (boundListener != null)
            boundListener.onModelBound(this, tRepaymentItemView, i);
        // The check follows the bound listener, so a listener that mutates the model during the
        // bind pass is caught here.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        // Pairs with clearClickListener in unbind and runs after every bind, full or partial.
        tRepaymentItemView.restoreClickListener();
    }

    @Override
    public void unbind(RepaymentItemView tRepaymentItemView) {
        super.unbind(tRepaymentItemView);
        if (unboundListener != null)
            unboundListener.onModelUnbound(this, tRepaymentItemView);
        // The listener is set to null before clearClickListener runs, so the view no longer holds
        // this model's listener.
        tRepaymentItemView.setClickListener(null);
        tRepaymentItemView.clearClickListener();
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, RepaymentItemView tRepaymentItemView) {
        // The optional listener is told first, then EpoxyModel's own handling runs with the same
        // state.
        if (visibilityChangedListener != null)
            visibilityChangedListener.onVisibilityStateChanged(this, tRepaymentItemView, visibilityState);
        super.onVisibilityStateChanged(visibilityState, tRepaymentItemView);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int top, int bottom, RepaymentItemView tRepaymentItemView) {
        if (visibilityStateChangedListener != null)
            visibilityStateChangedListener.onVisibilityChanged(this, tRepaymentItemView, percentVisibleHeight, percentVisibleWidth, top, bottom);
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, top, bottom, tRepaymentItemView);
    }

    @Override
    public RepaymentItemView buildView(ViewGroup parent) {
        RepaymentItemView view = new RepaymentItemView(parent.getContext());
        // Width matches the parent and height wraps the content.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(
                                 ViewGroup.LayoutParams.MATCH_PARENT,
                                 ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public String toString() {
        return "RepaymentLoanItemModel_{" +
                "populate_Model=" + populate +
                ", clickListener_OnClickListener=" + clickListener +
                "}" + super.toString();
    }

    @Override
    public void bind(final RepaymentItemView item, EpoxyModel previousModel) {
        // With no previous model of this class there is nothing to diff against, so every property
        // is pushed in full.
        if (!(previousModel instanceof RepaymentLoanItemModel)) {
            bind(item);
            return;
        }
        RepaymentLoanItemModel that = (RepaymentLoanItemModel) previousModel;
        super.bind(item);
        // Only push the properties that differ from the previously bound model.
        if ((populate != null) ? !populate.equals(that.populate) : that.populate != null) {
            item.bind(populate);
        }
        // Listeners are compared only by presence: going from null to set, or back, calls
        // setClickListener, while swapping one non-null listener for another does not.
        if ((clickListener == null) != (that.clickListener == null)) {
            item.setClickListener(clickListener);
        }
    }

    @Override
    public void bind(RepaymentItemView item) {
        super.bind(item);
        // A full bind pushes both values unconditionally, including a null click listener.
        item.bind(populate);
        item.setClickListener(clickListener);
    }

    /**
     * Model instance.
     */
    public RepaymentLoanItemModel setPopulate(RepaymentItemView.RepaymentItemModel populate) {
        // Null is rejected before any state changes, so a failed call leaves assignedFlags and the
        // old value as they were.
        if (populate == null) {
            throw new IllegalArgumentException("populate cannot be null");
        }
        assignedFlags.set(0);
        // onMutation comes before the write, so if it throws, the field keeps its old value.
        onMutation();
        this.populate = populate;
        return this;
    }

    /**
     * click listener instance.
     */
    public RepaymentLoanItemModel setClickListener(View.OnClickListener clickListener) {
        // Unlike setPopulate, this accepts null and leaves assignedFlags untouched, since the
        // listener is optional.
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RepaymentLoanItemModel)) return false;
        if (!super.equals(o)) return false;
        RepaymentLoanItemModel that = (RepaymentLoanItemModel) o;
        // Listeners only count by whether they are set.
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if ((unboundListener == null) != (that.unboundListener == null)) return false;
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) return false;
        if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) return false;
        // populate is decided by its own equals; two models with equal populate and both click
        // listeners set are equal even if the listener objects differ.
        if ((populate != null) ? !populate.equals(that.populate) : that.populate != null) return false;
        return (clickListener == null) == (that.clickListener == null);
    }

    @Override
    public int hashCode() {
        // Mirrors equals so that equal models hash alike. Each listener adds 1 when set and 0
        // otherwise, populate adds its own hash, and each step multiplies by 31, with int overflow
        // wrapping. With super hash h, populate hash p and only clickListener set, the result is
        // h·31^6 + 31·p + 1.
        int hashCode = super.hashCode();
        hashCode = 31 * hashCode + (boundListener != null ? 1 : 0);
        hashCode = 31 * hashCode + (unboundListener != null ? 1 : 0);
        hashCode = 31 * hashCode + (visibilityChangedListener != null ? 1 : 0);
        hashCode = 31 * hashCode + (visibilityStateChangedListener != null ? 1 : 0);
        hashCode = 31 * hashCode + ((populate != null) ? populate.hashCode() : 0);
        hashCode = 31 * hashCode + (clickListener != null ? 1 : 0);
        return hashCode;
    }

    @Override
    public RepaymentLoanItemModel id(long id) {
        // Overridden only to return this class, so setters can be chained after id.
        super.id(id);
        return this;
    }

    public RepaymentLoanItemModel withKey(CharSequence key) {
        // Sets a CharSequence key as the id instead of a number and returns this for chaining.
        super.id(key);
        return this;
    }

}
