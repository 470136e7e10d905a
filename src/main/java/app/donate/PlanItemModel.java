/*
 * Wraps a PlanCardModel as an Epoxy item whose PlanCardView is created in code and fills its
 * parent. setPopulate must receive a non-null value before addTo, or addTo throws
 * IllegalStateException. Binding pushes the value into the view with view.bind. When the
 * previously bound model is also a PlanItemModel, the push is skipped for an equal value. Optional
 * listeners are notified on bind, unbind and visibility events. Setters call onMutation before
 * writing, and the pre-bind and post-bind hooks ask Epoxy to confirm the state has not changed
 * since the model was added.
 */
package app.donate;

import android.view.ViewGroup;

import app.donate.PlanCardView.PlanCardModel;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.BitSet;

public class PlanItemModel extends EpoxyModel<PlanCardView> implements GeneratedModel<PlanCardView>,
        PlanItemModelBuilder {
    private OnModelBoundListener<PlanItemModel, PlanCardView> onBindListener;
    private OnModelUnboundListener<PlanItemModel, PlanCardView> onUnbindListener;
    private OnModelVisibilityStateChangedListener<PlanItemModel, PlanCardView> onVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<PlanItemModel, PlanCardView> onVisibilityChangedListener;
    /**
     * Data shown on the card. It is null until setPopulate succeeds, and that setter never stores
     * null.
     */
    private PlanCardModel populate;
    // Bit 0 records whether the required "populate" attribute has been set.
    private final BitSet assignedFlags = new BitSet(1);

    public PlanItemModel() {
    }

    /**
     * Registration and debug validation happen first; only then is the required populate value
     * checked, throwing IllegalStateException if it was never set.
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
    public PlanItemModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Hands several numbers to Epoxy's varargs id overload, which combines them into one id, and
     * returns this for chaining.
     */
    @Override
    public PlanItemModel ids(Number... ids) {
        super.id(ids);
        return this;
    }

    /**
     * Listener fields count as equal when both are set or both are null, whatever objects they
     * hold. populate uses its own equals, with two nulls equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof PlanItemModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            PlanItemModel that = (PlanItemModel) o;
            if ((this.onBindListener == null) != (that.onBindListener == null)) {
                return false;
            } else if ((this.onUnbindListener == null) != (that.onUnbindListener == null)) {
                return false;
            } else if ((this.onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
                return false;
            } else if ((this.onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
                return false;
            } else {
                PlanCardModel populate = this.populate;
                PlanCardModel otherPopulate = that.populate;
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
     * Matches equals: each listener contributes 1 when present and 0 when absent, then the
     * populate hash is folded in. For example, base 7 with nothing set yields 7·31⁵ = 200404057.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.onBindListener != null ? 1 : 0);
        result = 31 * result + (this.onUnbindListener != null ? 1 : 0);
        result = 31 * result + (this.onVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (this.onVisibilityChangedListener != null ? 1 : 0);
        PlanCardModel populate = this.populate;
        result = 31 * result + (populate != null ? populate.hashCode() : 0);
        return result;
    }

    /**
     * Full bind for a new view or one last bound by a different model type; populate is always
     * pushed.
     */
    @Override
    public void bind(PlanCardView view) {
        super.bind(view);
        view.bind(this.populate);
    }

    /**
     * If the previous model was a PlanItemModel, view.bind is called only when populate differs
     * from the previous value. Otherwise the full bind runs.
     */
    @Override
    public void bind(PlanCardView view, EpoxyModel<?> previouslyBoundModel) {
        if (!(previouslyBoundModel instanceof PlanItemModel)) {
            this.bind(view);
        } else {
            PlanItemModel previous = (PlanItemModel) previouslyBoundModel;
            super.bind(view);
            PlanCardModel populate = this.populate;
            PlanCardModel previousPopulate = previous.populate;
            // A non-null current value is compared with equals. A null current value forces a
            // rebind only when the previous value was non-null.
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
     * Built from the parent's context; -1 is MATCH_PARENT, so the card takes the parent's full
     * width and height.
     */
    @Override
    public PlanCardView buildView(ViewGroup parent) {
        PlanCardView view = new PlanCardView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -1));
        return view;
    }

    /**
     * The bind listener is called with the view and position, then Epoxy checks that the model was
     * not changed during the bind.
     */
    @Override
    public void handlePostBind(PlanCardView view, int position) {
        OnModelBoundListener<PlanItemModel, PlanCardView> listener = this.onBindListener;
        if (listener != null) {
            listener.onModelBound(this, view, position);
        }

        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * The listener hears about the visible fraction and size before the superclass does.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
                                    int visibleWidth, PlanCardView view) {
        OnModelVisibilityChangedListener<PlanItemModel, PlanCardView> listener = this.onVisibilityChangedListener;
        if (listener != null) {
            listener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight,
                    visibleWidth);
        }

        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    /**
     * onMutation runs before the listener is replaced, so a change after adding can be flagged.
     * null removes the listener.
     */
    @Override
    public PlanItemModel setVisibilityStateChangedListener(
            OnModelVisibilityStateChangedListener<PlanItemModel, PlanCardView> listener) {
        this.onMutation();
        this.onVisibilityStateChangedListener = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, PlanCardView view) {
        OnModelVisibilityStateChangedListener<PlanItemModel, PlanCardView> listener =
                this.onVisibilityStateChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, view, visibilityState);
        }

        super.onVisibilityStateChanged(visibilityState, view);
    }

    /**
     * Shows populate, followed by the superclass's own description.
     */
    @Override
    public String toString() {
        return "MGPlanItemModel_{populate_Model="
                + this.populate
                + "}"
                + super.toString();
    }

    /**
     * Null throws IllegalArgumentException. Otherwise bit 0 is set, onMutation is called, and the
     * value is stored, in that order.
     */
    @Override
    public PlanItemModel setPopulate(PlanCardModel populate) {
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
     * The superclass unbinds before the unbind listener is called.
     */
    @Override
    public void unbind(PlanCardView view) {
        super.unbind(view);
        OnModelUnboundListener<PlanItemModel, PlanCardView> listener = this.onUnbindListener;
        if (listener != null) {
            listener.onModelUnbound(this, view);
        }

    }

    /**
     * Fails if state changed between adding and binding.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, PlanCardView view, int position) {
        this.validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.",
                position);
    }

    /**
     * Spans the whole row of a grid, returning totalSpanCount as given; with 4 spans it returns 4.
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
     * Layout resources are not used because buildView creates the card, so this throws
     * UnsupportedOperationException.
     */
    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException(
                "Layout resources are unsupported for views created programmatically.");
    }
}
