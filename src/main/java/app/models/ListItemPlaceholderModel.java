/*
 * Epoxy model for a full-width LoadingView that shows a loading state. It carries no content data,
 * only an id and optional listeners. Callers set the id and an optional bind listener, then call
 * addTo. Epoxy builds the view in code and binds it, and handlePostBind runs the bind listener,
 * checks that the model was not changed, and calls showLoading. equals and hashCode depend only on
 * the base model and on which listeners are set.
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

public class ListItemPlaceholderModel extends EpoxyModel<LoadingView> implements GeneratedModel<LoadingView>, ListItemPlaceholderModelBuilder {

    private OnModelBoundListener<ListItemPlaceholderModel, LoadingView> onBindListener;
    private OnModelUnboundListener<ListItemPlaceholderModel, LoadingView> onUnbindListener;
    /**
     * Typed as the visibility-state listener, and onVisibilityStateChanged reads it.
     */
    private OnModelVisibilityStateChangedListener<ListItemPlaceholderModel, LoadingView> onVisibilityChangedListener;
    /**
     * Typed as the visibility-change listener, and onVisibilityChanged reads it.
     */
    private OnModelVisibilityChangedListener<ListItemPlaceholderModel, LoadingView> onVisibilityStateChangedListener;

    public ListItemPlaceholderModel() {
    }

    /**
     * No field is required here, so adding only registers the model and records its state for the
     * later checks.
     */
    public void addTo(EpoxyController holder) {
        super.addTo(holder);
        this.addWithDebugValidation(holder);
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof ListItemPlaceholderModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            ListItemPlaceholderModel that = (ListItemPlaceholderModel) o;
            // With no data fields, two placeholders differ only in base fields or in which
            // listeners are present.
            if ((this.onBindListener == null) != (that.onBindListener == null)) {
                return false;
            } else if ((this.onUnbindListener == null) != (that.onUnbindListener == null)) {
                return false;
            } else if ((this.onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
                return false;
            } else {
                return (this.onVisibilityStateChangedListener == null) == (that.onVisibilityStateChangedListener == null);
            }
        }
    }

    /**
     * Each listener adds 1 or 0 to match equals. With none set, the result is 31^4 times the base
     * hash.
     */
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.onBindListener != null ? 1 : 0);
        result = 31 * result + (this.onUnbindListener != null ? 1 : 0);
        result = 31 * result + (this.onVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (this.onVisibilityStateChangedListener != null ? 1 : 0);
        return result;
    }

    /**
     * A previous model of another class triggers a full bind. A previous placeholder needs only
     * the base bind, because there is no data to compare.
     */
    public void bind(LoadingView object, EpoxyModel previousModel) {
        if (!(previousModel instanceof ListItemPlaceholderModel)) {
            this.bind(object);
        } else {
            ListItemPlaceholderModel that = (ListItemPlaceholderModel) previousModel;
            super.bind(object);
        }
    }

    public LoadingView buildView(ViewGroup parent) {
        LoadingView view = new LoadingView(parent.getContext());
        // Full width (-1, MATCH_PARENT) and content height (-2, WRAP_CONTENT).
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    /**
     * Runs after binding, so a view reused from another item is put back into its loading state
     * only once validation has passed.
     */
    public void handlePostBind(LoadingView object, int position) {
        if (this.onBindListener != null) {
            this.onBindListener.onModelBound(this, object, position);
        }

        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Called after validation, so showLoading is skipped when the check throws.
        object.showLoading();
    }

    /**
     * onMutation runs before the store so Epoxy can flag a change after adding. Passing null
     * leaves no listener, and handlePostBind then skips it.
     */
    public ListItemPlaceholderModel setOnBindListener(OnModelBoundListener<ListItemPlaceholderModel, LoadingView> onModelBoundListener) {
        this.onMutation();
        this.onBindListener = onModelBoundListener;
        return this;
    }

    /**
     * Forwards to the stored listener first, then to the base class.
     */
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, LoadingView view) {
        if (this.onVisibilityStateChangedListener != null) {
            this.onVisibilityStateChangedListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }

        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    public void onVisibilityStateChanged(int visibilityState, LoadingView view) {
        if (this.onVisibilityChangedListener != null) {
            this.onVisibilityChangedListener.onVisibilityStateChanged(this, view, visibilityState);
        }

        super.onVisibilityStateChanged(visibilityState, view);
    }

    public String toString() {
        return "ListItemPlaceholderModel_{}" + super.toString();
    }

    /**
     * Base unbind runs first, then the unbind listener if one is set.
     */
    public void unbind(LoadingView object) {
        super.unbind(object);
        if (this.onUnbindListener != null) {
            this.onUnbindListener.onModelUnbound(this, object);
        }

    }

    /**
     * Views are built in code by buildView, so asking for a layout resource throws.
     */
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Spans the full row: with a span count of 2, the item takes both columns.
     */
    public int getSpanSize(int spanCount, int position, int itemCount) {
        return spanCount;
    }

    protected int getViewType() {
        return 0;
    }

    public void bind(LoadingView object) {
        super.bind(object);
    }

    /**
     * Throws if the model was changed between being added and being bound.
     */
    public void handlePreBind(EpoxyViewHolder controller, LoadingView object, int position) {
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public ListItemPlaceholderModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Sets the id from a key and returns this model's type for chaining.
     */
    public ListItemPlaceholderModel setId(CharSequence key) {
        super.id(key);
        return this;
    }
}
