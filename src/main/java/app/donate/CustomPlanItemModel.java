/*
 * Adapts a CustomPlanCardModel into an Epoxy list item shown by a CustomPlanCardView, and builds
 * that view in code rather than from a layout. A caller must pass a non-null value to setPopulate
 * before the model is added to a controller, and addTo enforces this through the assignedFlags
 * bit. On bind, the stored value is pushed into the view with view.bind. When the previously bound
 * model is also a CustomPlanItemModel, that push is skipped if the two values are equal. Optional
 * listeners are notified around bind, unbind and visibility events, and each setter calls
 * onMutation before changing state.
 */
package app.donate;

import android.view.ViewGroup;

import app.donate.CustomPlanCardView.CustomPlanCardModel;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.BitSet;

public class CustomPlanItemModel extends EpoxyModel<CustomPlanCardView> implements GeneratedModel<CustomPlanCardView>,
        LayoutModelBuilder {
    private OnModelBoundListener<CustomPlanItemModel, CustomPlanCardView> onBindListener;
    private OnModelUnboundListener<CustomPlanItemModel, CustomPlanCardView> onUnbindListener;
    private OnModelVisibilityStateChangedListener<CustomPlanItemModel, CustomPlanCardView> onVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<CustomPlanItemModel, CustomPlanCardView> onVisibilityChangedListener;
    /**
     * Data the card renders. It stays null until setPopulate is called, and since that setter
     * rejects null, it can't become null again once set.
     */
    private CustomPlanCardModel populate;
    // Bit 0 records whether the required "populate" attribute has been set.
    private final BitSet assignedFlags = new BitSet(1);

    public CustomPlanItemModel() {
    }

    /**
     * The required-value check runs only after the model has been handed to the controller and
     * registered for Epoxy's debug validation. A model without populate therefore fails here with
     * IllegalStateException while the controller builds its models.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        this.addWithDebugValidation(controller);
        if (!this.assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for populate");
        }
    }

    @Override
    public CustomPlanItemModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Routes a string-like key to Epoxy's CharSequence id overload, then returns this so builder
     * calls can be chained.
     */
    @Override
    public CustomPlanItemModel setId(CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * Listeners are compared only by whether they are set, not by identity, so two models holding
     * different non-null bind listeners are still equal. populate is compared with its own equals,
     * and two nulls count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof CustomPlanItemModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            CustomPlanItemModel that = (CustomPlanItemModel) o;
            if ((this.onBindListener == null) != (that.onBindListener == null)) {
                return false;
            } else if ((this.onUnbindListener == null) != (that.onUnbindListener == null)) {
                return false;
            } else if ((this.onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
                return false;
            } else if ((this.onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
                return false;
            } else {
                CustomPlanCardModel populate = this.populate;
                CustomPlanCardModel otherPopulate = that.populate;
                if (populate != null) {
                    if (!populate.equals(otherPopulate)) {
                        return false;
                    }
                } else if (otherPopulate != null) {
                    return false;
                }

                return true;
            }
        }
    }

    /**
     * Mirrors equals: each listener adds 1 if set and 0 if not. For example, a base hash of 7 with
     * no listeners and a null populate gives 7·31⁵ = 200404057. Larger values wrap on int
     * overflow.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.onBindListener != null ? 1 : 0);
        result = 31 * result + (this.onUnbindListener != null ? 1 : 0);
        result = 31 * result + (this.onVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (this.onVisibilityChangedListener != null ? 1 : 0);
        CustomPlanCardModel populate = this.populate;
        result = 31 * result + (populate != null ? populate.hashCode() : 0);
        return result;
    }

    /**
     * Full bind, used for a fresh view or one last bound by another model class; it always pushes
     * populate into the view.
     */
    @Override
    public void bind(CustomPlanCardView view) {
        super.bind(view);
        view.bind(this.populate);
    }

    /**
     * Diff bind: if the previous model was a CustomPlanItemModel, view.bind runs only when
     * populate changed, so equal old and new values leave the view untouched. Any other previous
     * model falls back to the full bind.
     */
    @Override
    public void bind(CustomPlanCardView view, EpoxyModel<?> previouslyBoundModel) {
        if (!(previouslyBoundModel instanceof CustomPlanItemModel)) {
            this.bind(view);
        } else {
            CustomPlanItemModel previous = (CustomPlanItemModel) previouslyBoundModel;
            super.bind(view);
            CustomPlanCardModel populate = this.populate;
            CustomPlanCardModel previousPopulate = previous.populate;
            // Null-safe comparison: a non-null value is compared with equals, and a null current
            // value triggers a rebind only if the previous value was non-null.
            if (populate != null) {
                if (!populate.equals(previousPopulate)) {
                    view.bind(this.populate);
                }
            } else if (previousPopulate != null) {
                view.bind(this.populate);
            }
        }

    }

    /**
     * The view is created from the parent's context. -1 for both dimensions is MATCH_PARENT, so
     * the card fills the width and height its parent offers.
     */
    @Override
    public CustomPlanCardView buildView(ViewGroup parent) {
        CustomPlanCardView view = new CustomPlanCardView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -1));
        return view;
    }

    /**
     * Runs after bind: the bind listener receives the view and adapter position first, then Epoxy
     * checks that the bind path did not alter the model's state.
     */
    @Override
    public void handlePostBind(CustomPlanCardView view, int position) {
        OnModelBoundListener<CustomPlanItemModel, CustomPlanCardView> listener = this.onBindListener;
        if (listener != null) {
            listener.onModelBound(this, view, position);
        }

        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * The model-level listener is told before the superclass handling runs.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
                                    int visibleWidth, CustomPlanCardView view) {
        OnModelVisibilityChangedListener<CustomPlanItemModel, CustomPlanCardView> listener =
                this.onVisibilityChangedListener;
        if (listener != null) {
            listener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight,
                    visibleWidth);
        }

        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    /**
     * onMutation runs before the field is written, so Epoxy can flag a model altered after it was
     * added. Passing null clears the listener.
     */
    @Override
    public CustomPlanItemModel setOnVisibilityStateChangedListener(
            OnModelVisibilityStateChangedListener<CustomPlanItemModel, CustomPlanCardView> listener) {
        this.onMutation();
        this.onVisibilityStateChangedListener = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, CustomPlanCardView view) {
        OnModelVisibilityStateChangedListener<CustomPlanItemModel, CustomPlanCardView> listener =
                this.onVisibilityStateChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, view, visibilityState);
        }

        super.onVisibilityStateChanged(visibilityState, view);
    }

    /**
     * Prints populate, then appends the superclass description.
     */
    @Override
    public String toString() {
        return "MGCustomPlanItemModel_{populate_Model="
                + this.populate
                + "}"
                + super.toString();
    }

    /**
     * Rejects null with IllegalArgumentException. On success it sets bit 0 first, then calls
     * onMutation, then stores the value.
     */
    @Override
    public CustomPlanItemModel setPopulate(CustomPlanCardModel populate) {
        if (populate == null) {
            throw new IllegalArgumentException("populate cannot be null");
        } else {
            this.assignedFlags.set(0);
            this.onMutation();
            this.populate = populate;
            return this;
        }
    }

    /**
     * The superclass unbinds first; the unbind listener is told afterwards.
     */
    @Override
    public void unbind(CustomPlanCardView view) {
        super.unbind(view);
        OnModelUnboundListener<CustomPlanItemModel, CustomPlanCardView> listener = this.onUnbindListener;
        if (listener != null) {
            listener.onModelUnbound(this, view);
        }

    }

    /**
     * Checked before bind: fails if the model's state differs from what it was when added to the
     * controller.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, CustomPlanCardView view, int position) {
        this.validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.",
                position);
    }

    /**
     * Always takes every span, so in a grid the card fills a whole row; for example, with 3 spans
     * it returns 3.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    /**
     * Views come only from buildView, so a request for a layout resource throws
     * UnsupportedOperationException.
     */
    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException(
                "Layout resources are unsupported for views created programmatically.");
    }
}
