/*
 * Epoxy list model that shows a SearchNoResultsView.Model on a SearchNoResultsView it builds in
 * code, filling the width, taking its content's height and spanning a whole grid row. populate
 * must be called before addTo, which throws otherwise. Epoxy then calls handlePreBind, one of the
 * bind overloads and handlePostBind, and calls unbind on recycling. Because equals and hashCode
 * include the content, the list diff rebinds the view only when the content changes. The debug
 * checks also use the hash to catch edits made after adding.
 */
package app.search3;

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

public class NoResultsHeaderModel extends EpoxyModel<SearchNoResultsView> implements GeneratedModel<SearchNoResultsView>, HeaderModelBuilder {

    /**
     * Only bit 0 is used; populate sets it and addTo requires it.
     */
    private final BitSet assignedFlags = new BitSet(1);
    /**
     * Null until populate, which rejects null.
     */
    private SearchNoResultsView.Model populateModel;
    private OnModelBoundListener<NoResultsHeaderModel, SearchNoResultsView> onModelBoundListener;
    private OnModelUnboundListener<NoResultsHeaderModel, SearchNoResultsView> onModelUnboundListener;
    private OnModelVisibilityStateChangedListener<NoResultsHeaderModel, SearchNoResultsView> onModelVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<NoResultsHeaderModel, SearchNoResultsView> onModelVisibilityChangedListener;

    @Override
    public void addTo(EpoxyController controller) {
        // The model joins the controller before the check, so a missing value throws after it is
        // added.
        super.addTo(controller);
        // Under debug validation, records the hash that handlePreBind and handlePostBind compare
        // against.
        addWithDebugValidation(controller);
        if (!assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for populate");
        }
    }

    /**
     * Listeners compare only by being set or unset; the content is compared with its equals,
     * null-safe.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof NoResultsHeaderModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        NoResultsHeaderModel that = (NoResultsHeaderModel) o;
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
            return false;
        }
        if ((onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) {
            return false;
        }
        if (populateModel != null ? !populateModel.equals(that.populateModel) : that.populateModel != null) {
            return false;
        }
        return true;
    }

    /**
     * Follows equals as result = 31 * result + part. Example: super hash 1, no listeners, content
     * hash 2 gives 31, 961, 29791, 923521, then 28629153.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (populateModel != null ? populateModel.hashCode() : 0);
        return result;
    }

    /**
     * Full bind, used for a fresh view or when the previous model is another class.
     */
    @Override
    public void bind(SearchNoResultsView view) {
        super.bind(view);
        view.bind(populateModel);
    }

    /**
     * Partial bind: the view is rebound only if the content differs from previousModel.
     */
    @Override
    public void bind(SearchNoResultsView view, EpoxyModel previousModel) {
        if (!(previousModel instanceof NoResultsHeaderModel)) {
            bind(view);
            return;
        }

        NoResultsHeaderModel that = (NoResultsHeaderModel) previousModel;
        super.bind(view);
        if (populateModel != null ? !populateModel.equals(that.populateModel) : that.populateModel != null) {
            view.bind(populateModel);
        }
    }

    @Override
    public SearchNoResultsView buildView(ViewGroup parent) {
        // Built from the parent's context; full width, height taken from content.
        SearchNoResultsView view = new SearchNoResultsView(parent.getContext());
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        return view;
    }

    /**
     * Calls the bound listener, then fails if the model's hash changed during bind.
     */
    @Override
    public void handlePostBind(SearchNoResultsView view, int position) {
        OnModelBoundListener<NoResultsHeaderModel, SearchNoResultsView> listener = onModelBoundListener;
        if (listener != null) {
            listener.onModelBound(this, view, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Forwards to the listener first, then to the base class.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, SearchNoResultsView view) {
        OnModelVisibilityChangedListener<NoResultsHeaderModel, SearchNoResultsView> listener = onModelVisibilityChangedListener;
        if (listener != null) {
            listener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    /**
     * Same order as onVisibilityChanged: the listener first, then the base class.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, SearchNoResultsView view) {
        OnModelVisibilityStateChangedListener<NoResultsHeaderModel, SearchNoResultsView> listener = onModelVisibilityStateChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    /**
     * Required setter: null throws IllegalArgumentException before the flag or the field changes.
     */
    @Override
    public NoResultsHeaderModel populate(SearchNoResultsView.Model model) {
        if (model == null) {
            throw new IllegalArgumentException("populate cannot be null");
        }
        this.assignedFlags.set(0);
        // Lets Epoxy reject the change if the model has already been added.
        onMutation();
        this.populateModel = model;
        return this;
    }

    @Override
    public String toString() {
        return "NoResultsHeaderViewModel_{"
                + "populate_Model=" + populateModel
                + "}" + super.toString();
    }

    @Override
    public void unbind(SearchNoResultsView view) {
        // The base unbind runs before the listener; this model sets no view callbacks, so there is
        // nothing to clear.
        super.unbind(view);
        OnModelUnboundListener<NoResultsHeaderModel, SearchNoResultsView> listener = onModelUnboundListener;
        if (listener != null) {
            listener.onModelUnbound(this, view);
        }
    }

    @Override
    protected int getViewType() {
        // Returns 0 rather than a layout id, since buildView makes the view.
        return 0;
    }

    @Override
    protected int getDefaultLayout() {
        // Always throws: there is no layout resource for this model.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int spanCount, int position, int spanIndex) {
        // Uses every span, so the header fills a grid row.
        return spanCount;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, SearchNoResultsView view, int position) {
        // Before bind, fails if the hash differs from the one recorded at addTo.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public NoResultsHeaderModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public NoResultsHeaderModel id(CharSequence key) {
        super.id(key);
        return this;
    }
}
