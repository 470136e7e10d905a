/*
 * Epoxy model over ButtonModel that adds bound, unbound and visibility listener hooks, fluent
 * builder setters, and equals, hashCode and toString over the label, style resource id and click
 * listener. The label, click listener and span size setters call onMutation before changing state.
 * The pre- and post-bind hooks check that the model was not changed after being added to a
 * controller. As with the error model, listeners count in equality only by whether they are set.
 */
package org.lanralor.lending.common.ui.epoxy;

import android.view.View;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class ButtonModel2
    extends ButtonModel
    implements GeneratedModel<ButtonModel.ButtonHolder>, ButtonModelBuilder {

    private OnModelBoundListener<ButtonModel2, ButtonModel.ButtonHolder> onBoundListener;

    private OnModelUnboundListener<ButtonModel2, ButtonModel.ButtonHolder> onUnboundListener;

    private OnModelVisibilityChangedListener<ButtonModel2, ButtonModel.ButtonHolder> onVisibilityChangedListener;

    private OnModelVisibilityStateChangedListener<ButtonModel2, ButtonModel.ButtonHolder> onVisibilityStateChangedListener;

    public ButtonModel2() {
    }

    @Override
    public void handlePostBind(ButtonHolder object, int position) {
        // The bound listener runs before the check, so a listener that mutates the model is caught
        // here.
        if (onBoundListener != null) {
            onBoundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Unlike the error model, no required attribute is checked after adding.
        addWithDebugValidation(controller);
    }

    @Override
    public ButtonModel2 setSpanSize(int spanSize) {
        onMutation();
        super.setStyleResId(spanSize);
        return this;
    }

    @Override
    public ButtonModel2 setLabel(String label) {
        onMutation();
        // The label is compared by value in equals, so a new label makes the model differ from its
        // previous version.
        this.label = label;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
        int visibleHeightPx, int visibleWidthPx, ButtonHolder object) {
        if (onVisibilityChangedListener != null) {
            // The listener is notified before the superclass handler.
            onVisibilityChangedListener
                .onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth,
                    visibleHeightPx, visibleWidthPx);
        }
        super
            .onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeightPx,
                visibleWidthPx, object);
    }

    @Override
    public void unbind(ButtonHolder object) {
        super.unbind(object);
        // The unbound listener runs after the superclass has unbound the holder.
        if (onUnboundListener != null) {
            onUnboundListener.onModelUnbound(this, object);
        }
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState,
        ButtonHolder object) {
        if (onVisibilityStateChangedListener != null) {
            onVisibilityStateChangedListener
                .onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ButtonModel2)) return false;
        if (!super.equals(o)) return false;

        ButtonModel2 that = (ButtonModel2) o;

        // Listeners count only by presence, so swapping one non-null listener for another leaves
        // two models equal.
        if ((onBoundListener == null) != (that.onBoundListener == null)) return false;
        if ((onUnboundListener == null) != (that.onUnboundListener == null)) return false;
        if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) return false;
        if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) return false;
        if (label != null ? !label.equals(that.label) : that.label != null) return false;
        // The style resource id is compared as an int through its getter.
        if (getStyleResId() != that.getStyleResId()) return false;
        // The click listener, like the other listeners, is compared only by whether it is set.
        return (clickListener == null) == (that.clickListener == null);
    }

    @Override public int hashCode() {
        int result = super.hashCode();
        // Each term mirrors a test in equals, using 1 or 0 for listeners, so models that compare
        // equal also hash equal.
        result = 31 * result + (onBoundListener != null ? 1 : 0);
        result = 31 * result + (onUnboundListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (label != null ? label.hashCode() : 0);
        result = 31 * result + getStyleResId();
        result = 31 * result + (clickListener != null ? 1 : 0);        return result;
    }

    @Override public String toString() {
        return "Button_{" +
            "label=" + label +
            ", customLayout=" + getStyleResId() +
            ", clickListener=" + clickListener +
            "}" + super.toString();
    }
    @Override
    protected ButtonHolder createNewHolder(ViewParent parent) {
        // Each new view gets a fresh, empty holder.
        return new ButtonHolder();
    }

    @Override public void handlePreBind(EpoxyViewHolder holder, ButtonHolder object, int position) {
        // Runs before bind, catching a change made between adding to the controller and binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ButtonModel2 setText(CharSequence text) {
        super.id(text);
        return this;
    }

    @Override
    public ButtonModel2 id(long id) {
        // Overridden only to return ButtonModel2, so chained calls keep the concrete type.
        super.id(id);
        return this;
    }

    @Override
    public ButtonModel2 setClickListener(View.OnClickListener clickListener) {
        onMutation();
        // Replacing a non-null listener with another non-null one does not change equality, since
        // only presence is compared.
        this.clickListener = clickListener;
        return this;
    }
}
