/*
 * Turns a SimpleTextModel into an Epoxy item drawn by a SimpleTextCardView that spans its parent's
 * width and wraps its height. setPopulate needs a non-null value before the model is added, and
 * addTo throws IllegalStateException if it was never set. Binding hands the value to view.bind.
 * When the previously bound model is also a SubheaderModel, that call is skipped if the two values
 * are equal. Optional listeners hear about bind, unbind and visibility events. Setters call
 * onMutation first so Epoxy can detect changes made after adding.
 */
package app.donate;

import android.view.ViewGroup;

import app.donate.SimpleTextCardView.SimpleTextModel;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.BitSet;

public class SubheaderModel extends EpoxyModel<SimpleTextCardView> implements GeneratedModel<SimpleTextCardView>,
        SubheaderModelBuilder {
    private OnModelBoundListener<SubheaderModel, SimpleTextCardView> onBindListener;
    private OnModelUnboundListener<SubheaderModel, SimpleTextCardView> onUnbindListener;
    private OnModelVisibilityStateChangedListener<SubheaderModel, SimpleTextCardView> onVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<SubheaderModel, SimpleTextCardView> onVisibilityChangedListener;
    /**
     * Text model for the subheader. It is null until setPopulate succeeds and is never reset to
     * null, since that setter rejects null.
     */
    private SimpleTextModel populate;
    // Bit 0 records whether the required "populate" attribute has been set.
    private final BitSet assignedFlags = new BitSet(1);

    public SubheaderModel() {
    }

    /**
     * The check for the required value follows registration with the controller and debug
     * validation, so a missing value surfaces as IllegalStateException at that point.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        this.addWithDebugValidation(controller);
        if (!this.assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for populate");
        }
    }

    /**
     * Sends a CharSequence key to Epoxy's string id overload and returns this.
     */
    @Override
    public SubheaderModel key(CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * Listeners match when both are set or both absent, regardless of which objects they are.
     * populate is compared with equals, and two nulls are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof SubheaderModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            SubheaderModel that = (SubheaderModel) o;
            if ((this.onBindListener == null) != (that.onBindListener == null)) {
                return false;
            } else if ((this.onUnbindListener == null) != (that.onUnbindListener == null)) {
                return false;
            } else if ((this.onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
                return false;
            } else if ((this.onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
                return false;
            } else {
                SimpleTextModel populate = this.populate;
                SimpleTextModel otherPopulate = that.populate;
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
     * Kept consistent with equals: each listener adds 1 if present, then the populate hash is
     * added. With base 7 and nothing set, the result is 7·31⁵ = 200404057.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.onBindListener != null ? 1 : 0);
        result = 31 * result + (this.onUnbindListener != null ? 1 : 0);
        result = 31 * result + (this.onVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (this.onVisibilityChangedListener != null ? 1 : 0);
        SimpleTextModel populate = this.populate;
        result = 31 * result + (populate != null ? populate.hashCode() : 0);
        return result;
    }

    /**
     * Always pushes populate; used for fresh views and for views last bound by another model
     * class.
     */
    @Override
    public void bind(SimpleTextCardView view) {
        super.bind(view);
        view.bind(this.populate);
    }

    /**
     * With a previous SubheaderModel, the view is rebound only when populate changed. An equal
     * value leaves the view as it was.
     */
    @Override
    public void bind(SimpleTextCardView view, EpoxyModel<?> previouslyBoundModel) {
        if (!(previouslyBoundModel instanceof SubheaderModel)) {
            this.bind(view);
        } else {
            SubheaderModel previous = (SubheaderModel) previouslyBoundModel;
            super.bind(view);
            SimpleTextModel populate = this.populate;
            SimpleTextModel previousPopulate = previous.populate;
            // Equality is checked null-safely: a null current value rebinds only if the previous
            // one was non-null.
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
     * -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the subheader spans the parent's width and is
     * only as tall as its content.
     */
    @Override
    public SimpleTextCardView buildView(ViewGroup parent) {
        SimpleTextCardView view = new SimpleTextCardView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    /**
     * After bind, the listener receives the view and position, then Epoxy confirms the bind left
     * the model's state unchanged.
     */
    @Override
    public void handlePostBind(SimpleTextCardView view, int position) {
        OnModelBoundListener<SubheaderModel, SimpleTextCardView> listener = this.onBindListener;
        if (listener != null) {
            listener.onModelBound(this, view, position);
        }

        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * The listener is notified before the superclass processes the change.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
                                    int visibleWidth, SimpleTextCardView view) {
        OnModelVisibilityChangedListener<SubheaderModel, SimpleTextCardView> listener =
                this.onVisibilityChangedListener;
        if (listener != null) {
            listener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight,
                    visibleWidth);
        }

        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, SimpleTextCardView view) {
        OnModelVisibilityStateChangedListener<SubheaderModel, SimpleTextCardView> listener =
                this.onVisibilityStateChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, view, visibilityState);
        }

        super.onVisibilityStateChanged(visibilityState, view);
    }

    /**
     * Throws IllegalArgumentException on null. Otherwise it marks bit 0, calls onMutation, then
     * stores the value.
     */
    @Override
    public SubheaderModel setPopulate(SimpleTextModel populate) {
        if (populate == null) {
            throw new IllegalArgumentException("populate cannot be null");
        } else {
            this.assignedFlags.set(0);
            this.onMutation();
            this.populate = populate;
            return this;
        }
    }

    @Override
    public String toString() {
        return "MGSubheaderModel_{populate_Model="
                + this.populate
                + "}"
                + super.toString();
    }

    /**
     * Unbinding in the superclass happens before the listener is notified.
     */
    @Override
    public void unbind(SimpleTextCardView view) {
        super.unbind(view);
        OnModelUnboundListener<SubheaderModel, SimpleTextCardView> listener = this.onUnbindListener;
        if (listener != null) {
            listener.onModelUnbound(this, view);
        }

    }

    /**
     * Fails if the model changed after it was added and before it is bound.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, SimpleTextCardView view, int position) {
        this.validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.",
                position);
    }

    /**
     * Occupies every span of a grid row; given 2 spans it returns 2.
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
     * buildView creates the view, so a layout resource is never available and this throws
     * UnsupportedOperationException.
     */
    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException(
                "Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Numeric id overload that returns this, so it can be chained with the other setters.
     */
    @Override
    public SubheaderModel id(long id) {
        super.id(id);
        return this;
    }

}
