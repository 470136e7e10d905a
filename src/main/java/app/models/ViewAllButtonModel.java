/*
 * Describes one full-width ActionButtonView row for an Epoxy controller whose only state is an
 * optional click listener, set through setClickListener. bind hands the listener to the view,
 * handlePostBind then calls applyClickListener, and unbind sets a null listener and calls
 * clearClickListener before the view is reused. With no required field, addTo has no missing-data
 * check. Because equals and hashCode see the click listener only by presence, two models with the
 * same id and the same listener presence are equal, and Epoxy's diff treats them as unchanged.
 */
package app.models;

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
 * Epoxy model with a programmatically built view and no layout resource; its setters return this
 * model for chaining.
 */
public class ViewAllButtonModel extends EpoxyModel<ActionButtonView> implements GeneratedModel<ActionButtonView> {
    /**
     * Optional; if it stays null, bind hands the view a null listener.
     */
    private View.OnClickListener clickListener = null;
    private OnModelBoundListener<ViewAllButtonModel, ActionButtonView> onBindListener;
    private OnModelUnboundListener<ViewAllButtonModel, ActionButtonView> onUnbindListener;
    /**
     * Holds the visibility-state listener despite its name; onVisibilityStateChanged reads this
     * field.
     */
    private OnModelVisibilityStateChangedListener<ViewAllButtonModel, ActionButtonView> onVisibilityChangedListener;
    /**
     * Holds the listener that gets fractional visibility values despite its name;
     * onVisibilityChanged reads this field.
     */
    private OnModelVisibilityChangedListener<ViewAllButtonModel, ActionButtonView> onVisibilityStateChangedListener;

    @Override
    protected int getDefaultLayout() {
        // Views come only from buildView, so this layout path must never be reached.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        // No layout resource id exists to serve as the view type, so 0 is returned.
        return 0;
    }

    @Override
    public void addTo(EpoxyController controller) {
        // No required-field check follows, because this model has no mandatory field.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    public ViewAllButtonModel setText(CharSequence charSequence) {
        // Only sets the Epoxy model id from the sequence; nothing is kept for display.
        super.id(charSequence);
        return this;
    }

    @Override
    public ViewAllButtonModel id(long j) {
        super.id(j);
        return this;
    }

    public ViewAllButtonModel setClickListener(View.OnClickListener onClickListener) {
        // Runs before the assignment so that Epoxy's guard against changing an added model fires
        // before the listener is replaced.
        onMutation();
        this.clickListener = onClickListener;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ViewAllButtonModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        ViewAllButtonModel viewAllButtonModel = (ViewAllButtonModel) obj;
        // Listeners take part in equality only by whether they are set.
        if ((this.onBindListener == null) != (viewAllButtonModel.onBindListener == null)) {
            return false;
        }
        if ((this.onUnbindListener == null) != (viewAllButtonModel.onUnbindListener == null)) {
            return false;
        }
        if ((this.onVisibilityChangedListener == null) != (viewAllButtonModel.onVisibilityChangedListener == null)) {
            return false;
        }
        if ((this.onVisibilityStateChangedListener == null) != (viewAllButtonModel.onVisibilityStateChangedListener == null)) {
            return false;
        }
        // Presence is all that counts, so replacing one non-null listener with another keeps the
        // models equal.
        if ((this.clickListener == null) != (viewAllButtonModel.clickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example with no Epoxy listeners, base hash 1 and a click listener set: 1·31^5 + 1 =
        // 28629152.
        return (((((((((super.hashCode() * 31) + (this.onBindListener != null ? 1 : 0)) * 31) + (this.onUnbindListener != null ? 1 : 0)) * 31) + (this.onVisibilityChangedListener != null ? 1 : 0)) * 31) + (this.onVisibilityStateChangedListener != null ? 1 : 0)) * 31) + (this.clickListener != null ? 1 : 0);
    }

    @Override
    public void bind(ActionButtonView actionButtonView) {
        super.bind(actionButtonView);
        actionButtonView.setClickListener(this.clickListener);
    }

    @Override
    public void bind(ActionButtonView actionButtonView, EpoxyModel previousModel) {
        // A previous model of another class gives nothing to compare with, so the listener is
        // always set.
        if (!(previousModel instanceof ViewAllButtonModel)) {
            bind(actionButtonView);
            return;
        }
        ViewAllButtonModel viewAllButtonModel = (ViewAllButtonModel) previousModel;
        super.bind(actionButtonView);
        View.OnClickListener onClickListener = this.clickListener;
        // The listener is set again only when its presence changes; if both models have one, the
        // view keeps the earlier one.
        if ((onClickListener == null) != (viewAllButtonModel.clickListener == null)) {
            actionButtonView.setClickListener(onClickListener);
        }
    }

    @Override
    public ActionButtonView buildView(ViewGroup viewGroup) {
        ActionButtonView actionButtonView = new ActionButtonView(viewGroup.getContext());
        // MATCH_PARENT width and WRAP_CONTENT height.
        actionButtonView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return actionButtonView;
    }

    @Override
    public void handlePostBind(ActionButtonView actionButtonView, int i) {
        OnModelBoundListener<ViewAllButtonModel, ActionButtonView> listener = this.onBindListener;
        if (listener != null) {
            // The bind listener runs before validation, so a change it makes to the model is
            // caught by the check below.
            listener.onModelBound(this, actionButtonView, i);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        // Runs last, after the bind listener and the validation.
        actionButtonView.applyClickListener();
    }

    @Override
    public void unbind(ActionButtonView actionButtonView) {
        super.unbind(actionButtonView);
        OnModelUnboundListener<ViewAllButtonModel, ActionButtonView> listener = this.onUnbindListener;
        if (listener != null) {
            listener.onModelUnbound(this, actionButtonView);
        }
        // Removes this model's listener from the view so a recycled view holds no handler from a
        // model it no longer shows.
        actionButtonView.setClickListener((View.OnClickListener) null);
        actionButtonView.clearClickListener();
    }

    @Override
    public void onVisibilityChanged(float f, float f2, int i, int i2, ActionButtonView actionButtonView) {
        OnModelVisibilityChangedListener<ViewAllButtonModel, ActionButtonView> listener = this.onVisibilityStateChangedListener;
        if (listener != null) {
            listener.onVisibilityChanged(this, actionButtonView, f, f2, i, i2);
        }
        super.onVisibilityChanged(f, f2, i, i2, actionButtonView);
    }

    @Override
    public void onVisibilityStateChanged(int i, ActionButtonView actionButtonView) {
        OnModelVisibilityStateChangedListener<ViewAllButtonModel, ActionButtonView> listener = this.onVisibilityChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, actionButtonView, i);
        }
        super.onVisibilityStateChanged(i, actionButtonView);
    }

    @Override
    public int getSpanSize(int i, int i2, int i3) {
        // Returns the total span count, so the button spans a full grid line.
        return i;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ActionButtonView actionButtonView, int i) {
        // Compares the current hashCode with the one recorded at add time, so setting or clearing
        // the listener after addTo is reported here.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public String toString() {
        return "ViewAllButtonModel_{clickListener_OnClickListener=" + this.clickListener + "}" + super.toString();
    }
}
