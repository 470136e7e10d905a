/*
 * Extends DonationAmountModel into an Epoxy model for DonationAmountHolder items, adding optional
 * bound, unbound and visibility listeners and chainable setters for the inherited model data and
 * click listener. Unlike the card-view models, it has no required-value check, and setPopulate
 * accepts null. Equality and hashing cover the superclass state, which listeners are set, the
 * DonationAmountData value and whether a click listener exists; the click listener's identity does
 * not matter. Each setter calls onMutation before writing.
 */
package app.donate;

import android.view.View;
import android.view.ViewParent;

import app.donate.DonationAmountModel.DonationAmountHolder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class DonationItem extends DonationAmountModel implements GeneratedModel<DonationAmountHolder> {
    private OnModelBoundListener<DonationItem, DonationAmountHolder> onBindListener;
    private OnModelUnboundListener<DonationItem, DonationAmountHolder> onUnbindListener;
    private OnModelVisibilityStateChangedListener<DonationItem, DonationAmountHolder> onVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<DonationItem, DonationAmountHolder> onVisibilityChangedListener;

    /**
     * Adds the model to the controller and registers it for Epoxy's debug validation; no field has
     * to be set first.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        this.addWithDebugValidation(controller);
    }

    /**
     * After bind, the bind listener runs, then Epoxy verifies the bind step left the model's state
     * unchanged.
     */
    @Override
    public void handlePostBind(DonationAmountHolder holder, int position) {
        OnModelBoundListener<DonationItem, DonationAmountHolder> listener = this.onBindListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }

        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Routes a CharSequence key to Epoxy's string id overload and returns this for chaining.
     */
    public DonationItem key(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public DonationItem id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Listeners are compared by presence only, and model is compared with its own equals, with two
     * nulls counting as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof DonationItem)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            DonationItem that = (DonationItem) o;
            if ((this.onBindListener == null) != (that.onBindListener == null)) {
                return false;
            } else if ((this.onUnbindListener == null) != (that.onUnbindListener == null)) {
                return false;
            } else if ((this.onVisibilityStateChangedListener == null)
                    != (that.onVisibilityStateChangedListener == null)) {
                return false;
            } else if ((this.onVisibilityChangedListener == null)
                    != (that.onVisibilityChangedListener == null)) {
                return false;
            } else {
                DonationAmountData model = this.model;
                DonationAmountData otherModel = that.model;
                if (model != null) {
                    if (!model.equals(otherModel)) {
                        return false;
                    }

                } else if (otherModel != null) {
                    return false;
                }

                // True only when both click listeners are null or both are non-null; one set and
                // one unset makes the models unequal.
                return getClickListener() == null == (that.getClickListener() == null);

            }
        }
    }

    /**
     * Supplies a fresh holder for each new view. This class does not override bind, so filling the
     * holder is inherited.
     */
    @Override
    protected DonationAmountHolder createNewHolder(ViewParent parent) {
        return new DonationAmountHolder();
    }

    /**
     * Folds in the same facts that equals checks, so equal models hash alike. The click listener
     * adds 1 when set, so only its presence affects the hash.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.onBindListener != null ? 1 : 0);
        result = 31 * result + (this.onUnbindListener != null ? 1 : 0);
        result = 31 * result + (this.onVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (this.onVisibilityChangedListener != null ? 1 : 0);
        DonationAmountData model = this.model;
        result = 31 * result + (model != null ? model.hashCode() : 0);
        result = 31 * result + (getClickListener() != null ? 1 : 0);
        return result;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
                                    int visibleWidth, DonationAmountHolder holder) {
        OnModelVisibilityChangedListener<DonationItem, DonationAmountHolder> listener =
                this.onVisibilityChangedListener;
        if (listener != null) {
            listener.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight,
                    visibleWidth);
        }

        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, DonationAmountHolder holder) {
        OnModelVisibilityStateChangedListener<DonationItem, DonationAmountHolder> listener =
                this.onVisibilityStateChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, holder, visibilityState);
        }

        super.onVisibilityStateChanged(visibilityState, holder);
    }

    /**
     * The superclass unbinds the holder before the unbind listener is told.
     */
    @Override
    public void unbind(DonationAmountHolder holder) {
        super.unbind(holder);
        OnModelUnboundListener<DonationItem, DonationAmountHolder> listener = this.onUnbindListener;
        if (listener != null) {
            listener.onModelUnbound(this, holder);
        }

    }

    /**
     * Fails if the model changed between being added to the controller and being bound.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, DonationAmountHolder holder, int position) {
        this.validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public String toString() {
        return "MGDonationItem_{model=" + this.model + ", clickListener=" + getClickListener() + "}"
                + super.toString();
    }

    /**
     * Stores the inherited model field with no null check, so null is accepted; equals and
     * hashCode then treat it as matching only another null.
     */
    public DonationItem setPopulate(DonationAmountData model) {
        this.onMutation();
        this.model = model;
        return this;
    }

    /**
     * Calls onMutation before delegating to the superclass setter, so Epoxy's validation can see
     * the change.
     */
    public DonationItem setClickListener2(View.OnClickListener listener) {
        this.onMutation();
        super.setClickListener(listener);
        return this;
    }
}
