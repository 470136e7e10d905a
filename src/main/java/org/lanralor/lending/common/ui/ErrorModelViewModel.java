/*
 * Epoxy model that builds an ErrorModelView in code, spanning a whole row, and binds an error
 * model plus retry and learn-more click listeners to it. The builder-style setters call onMutation
 * before changing a field, and the pre- and post-bind hooks check that nothing changed after the
 * model was added. Equality and hashing compare the error model by value but each listener only by
 * whether it is set. That lets a rebind against an equal previous model skip view calls.
 */
package org.lanralor.lending.common.ui;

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
 * An epoxy model for showing an error for a list.
 */
public class ErrorModelViewModel extends EpoxyModel<ErrorModelView> implements GeneratedModel<ErrorModelView> {

    private OnModelBoundListener<ErrorModelViewModel, ErrorModelView> onBoundListener;
    private OnModelUnboundListener<ErrorModelViewModel, ErrorModelView> onUnboundListener;
    private OnModelVisibilityStateChangedListener<ErrorModelViewModel, ErrorModelView> onVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<ErrorModelViewModel, ErrorModelView> onVisibilityChangedListener;
    private ErrorModelView.ErrorModel model;
    // Bit 2 records that the required model has been set.
    private final BitSet assignedAttributes = new BitSet(3);
    /**
     * Both click listeners default to null and, unlike the model, are not required by addTo.
     */
    private View.OnClickListener retryListener = null;
    private View.OnClickListener learnMoreListener = null;

    @Override
    public void addTo(EpoxyController controller) {
        // The required-model check runs only after both add calls, so a missing model throws
        // during the controller's build rather than at bind time.
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!assignedAttributes.get(2)) {
            throw new IllegalStateException("A value is required for model");
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ErrorModelViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ErrorModelViewModel that = (ErrorModelViewModel) o;
        // Listeners are compared only by presence: two models holding different non-null retry
        // listeners still count as equal.
        if ((onBoundListener == null) != (that.onBoundListener == null)) {
            return false;
        }
        if ((onUnboundListener == null) != (that.onUnboundListener == null)) {
            return false;
        }
        if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
            return false;
        }
        if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
            return false;
        }
        if ((retryListener == null) != (that.retryListener == null)) {
            return false;
        }
        if ((learnMoreListener == null) != (that.learnMoreListener == null)) {
            return false;
        }
        // The error model is the only field compared by value; null on both sides counts as equal.
        if (model != null ? !model.equals(that.model) : that.model != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Listener terms add 1 or 0, matching equals, so equal models holding different listener
        // objects still hash the same.
        result = 31 * result + (onBoundListener != null ? 1 : 0);
        result = 31 * result + (onUnboundListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (retryListener != null ? 1 : 0);
        result = 31 * result + (learnMoreListener != null ? 1 : 0);
        result = 31 * result + (model != null ? model.hashCode() : 0);
        return result;
    }

    @Override
    public void bind(ErrorModelView view) {
        super.bind(view);
        // A full bind sets both listeners, even null ones, and then the model.
        view.setMoreDetailsListener(learnMoreListener);
        view.setRetryListener(retryListener);
        view.bindModel(model);
    }

    @Override
    public void bind(ErrorModelView view, EpoxyModel previouslyBoundModel) {
        // A previous model of another class gives nothing to diff against, so every property is
        // bound.
        if (!(previouslyBoundModel instanceof ErrorModelViewModel)) {
            bind(view);
            return;
        }
        ErrorModelViewModel that = (ErrorModelViewModel) previouslyBoundModel;
        super.bind(view);
        // A listener setter is called only when the listener goes from null to set or back, the
        // same test equals uses.
        if ((learnMoreListener == null) != (that.learnMoreListener == null)) {
            view.setMoreDetailsListener(learnMoreListener);
        }
        if ((retryListener == null) != (that.retryListener == null)) {
            view.setRetryListener(retryListener);
        }
        // The view gets the model again only when it differs by equals from the previous one;
        // equal models skip bindModel.
        if (model != null ? !model.equals(that.model) : that.model != null) {
            view.bindModel(model);
        }
    }

    @Override
    public ErrorModelView buildView(ViewGroup parent) {
        ErrorModelView errorModelView =  new ErrorModelView(parent.getContext());
        // Full width and wrapped height, with margin-capable params, because the view is built in
        // code rather than inflated from a layout.
        errorModelView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return errorModelView;
    }

    @Override
    public void handlePostBind(ErrorModelView view, int position) {
        if (onBoundListener != null) {
            onBoundListener.onModelBound(this, view, position);
        }
        // Runs after the bound listener, so a listener that changes this model trips the check.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public ErrorModelViewModel model(ErrorModelView.ErrorModel model) {
        if (model == null) {
            // Rejecting null means that once bit 2 is set the field holds a real model, so addTo's
            // check also rules out null.
            throw new IllegalArgumentException("model cannot be null");
        }
        assignedAttributes.set(2);
        onMutation();
        this.model = model;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeightPx, int visibleWidthPx, ErrorModelView view) {
        if (onVisibilityChangedListener != null) {
            // The listener is told before the superclass handles the change.
            onVisibilityChangedListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth,
                    visibleHeightPx, visibleWidthPx);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx, view);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ErrorModelView view) {
        if (onVisibilityStateChangedListener != null) {
            onVisibilityStateChangedListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public String toString() {
        return "ErrorModelViewModel_{retryListener_OnClickListener=" + retryListener
                + ", learnMore_OnClickListener=" + learnMoreListener
                + ", model_Model=" + model + "}" + super.toString();
    }

    public ErrorModelViewModel retryListener(View.OnClickListener retryListener) {
        onMutation();
        this.retryListener = retryListener;
        return this;
    }

    @Override
    public void unbind(ErrorModelView view) {
        super.unbind(view);
        if (onUnboundListener != null) {
            onUnboundListener.onModelUnbound(this, view);
        }
    }

    @Override
    protected int getDefaultLayout() {
        // Always throws: views for this model come only from buildView, never from a layout
        // resource.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes every span, so the error fills a full row; with 3 spans it returns 3.
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        // Every instance reports view type 0.
        return 0;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ErrorModelView view, int position) {
        // Runs before bind, catching a change made between adding to the controller and binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ErrorModelViewModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Sets the id from a character key; id(long) covers numeric ids.
     */
    public ErrorModelViewModel withId(CharSequence key) {
        super.id(key);
        return this;
    }
}
