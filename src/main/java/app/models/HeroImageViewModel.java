/*
 * Epoxy model that places one full-width HeroImageView in a list and fills it from a required
 * HeroImageModel. Callers set an id and the populate data, then call addTo, which throws if
 * populate was never set. Epoxy then builds the view in code and runs handlePreBind, bind and
 * handlePostBind, and it fires the optional listeners after binding, on unbind and on visibility
 * changes. equals and hashCode compare the populate data by value but each listener only by
 * whether it is set, and Epoxy uses them to tell whether an item changed.
 */
package app.models;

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

public class HeroImageViewModel extends EpoxyModel<HeroImageView> implements GeneratedModel<HeroImageView>, HeroImageModelBuilder {

    private OnModelBoundListener<HeroImageViewModel, HeroImageView> onBindListener;
    private OnModelUnboundListener<HeroImageViewModel, HeroImageView> onUnbindListener;
    private OnModelVisibilityStateChangedListener<HeroImageViewModel, HeroImageView> onVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<HeroImageViewModel, HeroImageView> onVisibilityChangedListener;
    private HeroImageView.HeroImageModel populateData;
    /**
     * Bit 0 records that setPopulate ran, and addTo checks it.
     */
    private final BitSet requiredFields = new BitSet(1);

    /**
     * The model is added and its state recorded before the required check, so a missing populate
     * throws from this call after registration.
     */
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        this.addWithDebugValidation(controller);
        if (!this.requiredFields.get(0)) {
            throw new IllegalStateException("A value is required for populate");
        }
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof HeroImageViewModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            HeroImageViewModel that = (HeroImageViewModel) o;
            // Listeners count only by presence, so two models holding different non-null listeners
            // are still equal here.
            if ((this.onBindListener == null) != (that.onBindListener == null)) {
                return false;
            } else if ((this.onUnbindListener == null) != (that.onUnbindListener == null)) {
                return false;
            } else if ((this.onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
                return false;
            } else if ((this.onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
                return false;
            } else if (this.populateData != null) {
                if (!this.populateData.equals(that.populateData)) {
                    return false;
                }
            } else if (that.populateData != null) {
                return false;
            }

            return true;
        }
    }

    /**
     * Mirrors equals: each listener adds 1 or 0 and populate adds its own hash. Example: with base
     * hash h, only onBindListener set and populate null, the result is 31^5*h + 31^4.
     */
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.onBindListener != null ? 1 : 0);
        result = 31 * result + (this.onUnbindListener != null ? 1 : 0);
        result = 31 * result + (this.onVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (this.onVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (this.populateData != null ? this.populateData.hashCode() : 0);
        return result;
    }

    public void bind(HeroImageView object) {
        super.bind(object);
        object.bind(this.populateData);
    }

    /**
     * Used when a view is reused. A previous model of another class gets a full bind. With the
     * same class, populate is pushed to the view only when it differs by equals, so an equal
     * HeroImageModel skips view.bind.
     */
    public void bind(HeroImageView object, EpoxyModel previousModel) {
        if (!(previousModel instanceof HeroImageViewModel)) {
            this.bind(object);
        } else {
            HeroImageViewModel that = (HeroImageViewModel) previousModel;
            super.bind(object);
            if (this.populateData != null) {
                if (!this.populateData.equals(that.populateData)) {
                    object.bind(this.populateData);
                }
            } else if (that.populateData != null) {
                object.bind(this.populateData);
            }
        }
    }

    public HeroImageView buildView(ViewGroup parent) {
        HeroImageView view = new HeroImageView(parent.getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the view is full width and sized to its
        // content in height.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    /**
     * The bind listener runs first, then the check throws if the model was changed while binding.
     */
    public void handlePostBind(HeroImageView object, int position) {
        if (this.onBindListener != null) {
            this.onBindListener.onModelBound(this, object, position);
        }

        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * The listener is told before the base class handles the change.
     */
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, HeroImageView view) {
        if (this.onVisibilityChangedListener != null) {
            this.onVisibilityChangedListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }

        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    public void onVisibilityStateChanged(int visibilityState, HeroImageView view) {
        if (this.onVisibilityStateChangedListener != null) {
            this.onVisibilityStateChangedListener.onVisibilityStateChanged(this, view, visibilityState);
        }

        super.onVisibilityStateChanged(visibilityState, view);
    }

    /**
     * Rejects null, sets the required bit, and calls onMutation before assigning so Epoxy can flag
     * a change to a model that is already added.
     */
    public HeroImageViewModel setPopulate(HeroImageView.HeroImageModel populate) {
        if (populate == null) {
            throw new IllegalArgumentException("populate cannot be null");
        } else {
            this.requiredFields.set(0);
            this.onMutation();
            this.populateData = populate;
            return this;
        }
    }

    public String toString() {
        return "HeroImageViewModel_{populate_Model=" + this.populateData + "}" + super.toString();
    }

    public void unbind(HeroImageView object) {
        super.unbind(object);
        if (this.onUnbindListener != null) {
            this.onUnbindListener.onModelUnbound(this, object);
        }
    }

    /**
     * Views come only from buildView, so a request for a layout resource throws.
     */
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Always takes the whole row: with a span count of 3, the item covers all 3 columns.
     */
    public int getSpanSize(int spanCount, int position, int itemCount) {
        return spanCount;
    }

    protected int getViewType() {
        return 0;
    }

    /**
     * Before binding, throws if the model no longer matches the state recorded when it was added.
     */
    public void handlePreBind(EpoxyViewHolder holder, HeroImageView object, int position) {
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public HeroImageViewModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Passes the key to the base id and returns the concrete type so chained calls keep this
     * model's setters.
     */
    public HeroImageViewModel setId(CharSequence key) {
        super.id(key);
        return this;
    }
}
