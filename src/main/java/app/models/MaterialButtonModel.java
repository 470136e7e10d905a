/*
 * Deprecated Epoxy model that shows a ButtonView, using required ButtonModel data and an optional
 * click listener. Callers set populate, the listener and an id; addTo throws if populate was never
 * set. After Epoxy builds and binds the view, handlePostBind has the view apply the stored
 * listener, and unbind clears it again. equals, hashCode and the partial bind compare the
 * ButtonModel by value, but the click and lifecycle listeners only by whether each is present.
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

import java.util.BitSet;

@Deprecated
public class MaterialButtonModel extends EpoxyModel<ButtonView> implements GeneratedModel<ButtonView>, MaterialButtonModelBuilder {

    private OnModelBoundListener<MaterialButtonModel, ButtonView> onBindListener;
    private OnModelUnboundListener<MaterialButtonModel, ButtonView> onUnbindListener;
    private OnModelVisibilityStateChangedListener<MaterialButtonModel, ButtonView> onVisibilityChangedListener;
    private OnModelVisibilityChangedListener<MaterialButtonModel, ButtonView> onVisibilityStateChangedListener;
    private ButtonView.ButtonModel populateData;
    /**
     * Bit 0 records that setPopulate ran, and addTo checks it.
     */
    private final BitSet requiredFields = new BitSet(2);
    /**
     * Starts unset, and bind hands the current value, null included, to the view.
     */
    private View.OnClickListener clickListener = null;

    public MaterialButtonModel() {
    }

    /**
     * Registration and state recording happen first, so the missing-populate exception comes from
     * the add call after the model is registered.
     */
    public void addTo(EpoxyController holder) {
        super.addTo(holder);
        this.addWithDebugValidation(holder);
        if (!this.requiredFields.get(0)) {
            throw new IllegalStateException("A value is required for populate");
        }
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof MaterialButtonModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            MaterialButtonModel that = (MaterialButtonModel) o;
            if ((this.onBindListener == null) != (that.onBindListener == null)) {
                return false;
            } else if ((this.onUnbindListener == null) != (that.onUnbindListener == null)) {
                return false;
            } else if ((this.onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
                return false;
            } else if ((this.onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
                return false;
            } else if (this.populateData != null) {
                if (!this.populateData.equals(that.populateData)) {
                    return false;
                }
            } else if (that.populateData != null) {
                return false;
            }

            // The click listener is compared only by presence: two models with different non-null
            // handlers are equal.
            return (this.clickListener == null) == (that.clickListener == null);
        }
    }

    /**
     * Consistent with equals: listeners add 1 or 0 and populate adds its hash. Example: with base
     * hash h, nothing set and populate null, the result is 31^6*h.
     */
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.onBindListener != null ? 1 : 0);
        result = 31 * result + (this.onUnbindListener != null ? 1 : 0);
        result = 31 * result + (this.onVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (this.onVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (this.populateData != null ? this.populateData.hashCode() : 0);
        result = 31 * result + (this.clickListener != null ? 1 : 0);
        return result;
    }

    /**
     * Full bind of data and listener; handlePostBind applies the listener later.
     */
    public void bind(ButtonView object) {
        super.bind(object);
        object.bind(this.populateData);
        object.setClickListener(this.clickListener);
    }

    /**
     * Another model class forces a full bind. Otherwise the view gets populate only when it
     * differs by equals, and the listener only when it goes from set to unset or back, so one
     * non-null handler replacing another is not re-sent here.
     */
    public void bind(ButtonView object, EpoxyModel previousModel) {
        if (!(previousModel instanceof MaterialButtonModel)) {
            this.bind(object);
        } else {
            MaterialButtonModel that = (MaterialButtonModel) previousModel;
            super.bind(object);
            if (this.populateData != null) {
                if (!this.populateData.equals(that.populateData)) {
                    object.bind(this.populateData);
                }
            } else if (that.populateData != null) {
                object.bind(this.populateData);
            }

            if ((this.clickListener == null) != (that.clickListener == null)) {
                object.setClickListener(this.clickListener);
            }

        }
    }

    public ButtonView buildView(ViewGroup parent) {
        ButtonView view = new ButtonView(parent.getContext());
        // MATCH_PARENT width (-1) and WRAP_CONTENT height (-2).
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    /**
     * Reports the mutation before storing. Null removes the handler.
     */
    public MaterialButtonModel setOnClickListener(View.OnClickListener onClickListener) {
        this.onMutation();
        this.clickListener = onClickListener;
        return this;
    }

    /**
     * The bind listener first, then validation, then applyClickListener once bind has stored the
     * listener on the view.
     */
    public void handlePostBind(ButtonView object, int position) {
        if (this.onBindListener != null) {
            this.onBindListener.onModelBound(this, object, position);
        }

        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        object.applyClickListener();
    }

    /**
     * The listener hears of the change before the base class.
     */
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ButtonView view) {
        if (this.onVisibilityStateChangedListener != null) {
            this.onVisibilityStateChangedListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }

        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    public void onVisibilityStateChanged(int visibilityState, ButtonView view) {
        if (this.onVisibilityChangedListener != null) {
            this.onVisibilityChangedListener.onVisibilityStateChanged(this, view, visibilityState);
        }

        super.onVisibilityStateChanged(visibilityState, view);
    }

    public String toString() {
        return "MaterialButtonModel_{populate_Model=" + this.populateData + ", clickListener_OnClickListener=" + this.clickListener + "}" + super.toString();
    }

    /**
     * A null argument throws before anything changes. Otherwise the required bit is set, the
     * mutation is reported, and the data is stored.
     */
    public MaterialButtonModel setPopulate(ButtonView.ButtonModel populate) {
        if (populate == null) {
            throw new IllegalArgumentException("populate cannot be null");
        } else {
            this.requiredFields.set(0);
            this.onMutation();
            this.populateData = populate;
            return this;
        }
    }

    /**
     * The handler is cleared only after the unbind listener has run, so a recycled view carries no
     * handler from this item.
     */
    public void unbind(ButtonView object) {
        super.unbind(object);
        if (this.onUnbindListener != null) {
            this.onUnbindListener.onModelUnbound(this, object);
        }

        object.setClickListener(null);
        object.clearClickListener();
    }

    /**
     * Views are created in code, so a layout resource request throws.
     */
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * The item fills the row: with a span count of 2, it takes both columns.
     */
    public int getSpanSize(int spanCount, int position, int itemCount) {
        return spanCount;
    }

    protected int getViewType() {
        return 0;
    }

    /**
     * Throws if the model was changed between being added and being bound.
     */
    public void handlePreBind(EpoxyViewHolder controller, ButtonView object, int position) {
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public MaterialButtonModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Passes the key to the base id and returns this type for chaining.
     */
    public MaterialButtonModel setId(CharSequence key) {
        super.id(key);
        return this;
    }

}
