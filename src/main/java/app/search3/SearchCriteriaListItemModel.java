/*
 * Epoxy list model that shows a SearchCriteriaItemView.Model and hands three optional callbacks to
 * a SearchCriteriaItemView built in code, filling the width and spanning a grid row.
 * withPopulateModel must run before addTo, which throws otherwise. The callback setters are
 * optional. Epoxy then calls handlePreBind, one of the bind overloads and handlePostBind. equals
 * and hashCode compare the content by value but the callbacks only by being set, so the list diff
 * rebinds for a content change or a callback appearing or disappearing. unbind strips all three
 * callbacks from the view before reuse.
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

import mj.z_2;

import org.lanralor.lending.network.search.SearchCriteria;

import yj.l_2;

public class SearchCriteriaListItemModel extends EpoxyModel<SearchCriteriaItemView> implements GeneratedModel<SearchCriteriaItemView>, SearchCriteriaListItemBuilder {

    /**
     * Only bit 0 is read or set here: withPopulateModel sets it, addTo requires it.
     */
    private final BitSet assignedFlags = new BitSet(4);
    /**
     * Null until withPopulateModel, which rejects null.
     */
    private SearchCriteriaItemView.Model populateModel;
    private OnModelBoundListener<SearchCriteriaListItemModel, SearchCriteriaItemView> onModelBoundListener;
    private OnModelUnboundListener<SearchCriteriaListItemModel, SearchCriteriaItemView> onModelUnboundListener;
    private OnModelVisibilityStateChangedListener<SearchCriteriaListItemModel, SearchCriteriaItemView> onModelVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<SearchCriteriaListItemModel, SearchCriteriaItemView> onModelVisibilityChangedListener;
    /**
     * Optional callbacks; each null default means the view gets no callback.
     */
    private l_2<? super SearchCriteria, z_2> searchCriteriaSelection = null;
    private l_2<? super SearchCriteria, z_2> searchCriteriaRemoved = null;
    private yj.a_2<z_2> onReset = null;

    @Override
    public void addTo(EpoxyController controller) {
        // The model joins the controller before the check, so a missing value throws after it is
        // added.
        super.addTo(controller);
        // Under debug validation, records the hash that the pre- and post-bind checks compare
        // against.
        addWithDebugValidation(controller);
        if (!assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for populate");
        }
    }

    /**
     * Content compares by value, null-safe; the four lifecycle listeners and three callbacks
     * compare only by being set or unset, so swapping one non-null callback for another keeps
     * models equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SearchCriteriaListItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SearchCriteriaListItemModel that = (SearchCriteriaListItemModel) o;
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
        if ((searchCriteriaSelection == null) != (that.searchCriteriaSelection == null)) {
            return false;
        }
        if ((searchCriteriaRemoved == null) != (that.searchCriteriaRemoved == null)) {
            return false;
        }
        if ((onReset == null) != (that.onReset == null)) {
            return false;
        }
        return true;
    }

    /**
     * Follows equals as result = 31 * result + part, wrapping on overflow. Example: super hash 1,
     * no listeners, content hash 2 and all three callbacks gives 28629153 after the content, then
     * 887503744, 1742812289 and -1807393888.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (populateModel != null ? populateModel.hashCode() : 0);
        result = 31 * result + (searchCriteriaSelection != null ? 1 : 0);
        result = 31 * result + (searchCriteriaRemoved != null ? 1 : 0);
        result = 31 * result + (onReset != null ? 1 : 0);
        return result;
    }

    /**
     * Full bind: the content and all three callbacks go to the view, including nulls.
     */
    @Override
    public void bind(SearchCriteriaItemView view) {
        super.bind(view);
        view.bind(populateModel);
        view.setSearchCriteriaRemoved(searchCriteriaRemoved);
        view.setOnReset(onReset);
        view.setSearchCriteriaSelection(searchCriteriaSelection);
    }

    /**
     * Partial bind: only values that differ from previousModel are pushed.
     */
    @Override
    public void bind(SearchCriteriaItemView view, EpoxyModel previousModel) {
        if (!(previousModel instanceof SearchCriteriaListItemModel)) {
            bind(view);
            return;
        }

        SearchCriteriaListItemModel that = (SearchCriteriaListItemModel) previousModel;
        super.bind(view);
        // Rebinds the content only when it differs by equals.
        if (populateModel != null ? !populateModel.equals(that.populateModel) : that.populateModel != null) {
            view.bind(populateModel);
        }
        // Each callback is resent only when it switches between set and unset, so a different
        // non-null callback is not pushed here.
        if ((searchCriteriaRemoved == null) != (that.searchCriteriaRemoved == null)) {
            view.setSearchCriteriaRemoved(searchCriteriaRemoved);
        }
        if ((onReset == null) != (that.onReset == null)) {
            view.setOnReset(onReset);
        }
        if ((searchCriteriaSelection == null) != (that.searchCriteriaSelection == null)) {
            view.setSearchCriteriaSelection(searchCriteriaSelection);
        }
    }

    @Override
    public SearchCriteriaItemView buildView(ViewGroup parent) {
        // Built from the parent's context; full width, height from content.
        SearchCriteriaItemView view = new SearchCriteriaItemView(parent.getContext());
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        return view;
    }

    /**
     * Calls the bound listener, then fails if the hash changed during bind.
     */
    @Override
    public void handlePostBind(SearchCriteriaItemView view, int position) {
        OnModelBoundListener<SearchCriteriaListItemModel, SearchCriteriaItemView> listener = onModelBoundListener;
        if (listener != null) {
            listener.onModelBound(this, view, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Forwards to the listener first, then to the base class.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, SearchCriteriaItemView view) {
        OnModelVisibilityChangedListener<SearchCriteriaListItemModel, SearchCriteriaItemView> listener = onModelVisibilityChangedListener;
        if (listener != null) {
            listener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    /**
     * Same order as onVisibilityChanged: the listener first, then the base class.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, SearchCriteriaItemView view) {
        OnModelVisibilityStateChangedListener<SearchCriteriaListItemModel, SearchCriteriaItemView> listener = onModelVisibilityStateChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    /**
     * Required setter: null throws IllegalArgumentException before the flag or the field changes.
     */
    @Override
    public SearchCriteriaListItemModel withPopulateModel(SearchCriteriaItemView.Model model) {
        if (model == null) {
            throw new IllegalArgumentException("populate cannot be null");
        }
        this.assignedFlags.set(0);
        onMutation();
        this.populateModel = model;
        return this;
    }

    /**
     * Optional and null-tolerant; onMutation runs before the write so Epoxy can reject edits to an
     * added model.
     */
    @Override
    public SearchCriteriaListItemModel withSearchCriteriaRemoved(l_2<? super SearchCriteria, z_2> callback2) {
        onMutation();
        this.searchCriteriaRemoved = callback2;
        return this;
    }

    /**
     * Same pattern as withSearchCriteriaRemoved: the flags are untouched, so addTo does not
     * require it.
     */
    @Override
    public SearchCriteriaListItemModel withSearchCriteriaSelection(l_2<? super SearchCriteria, z_2> callback2) {
        onMutation();
        this.searchCriteriaSelection = callback2;
        return this;
    }

    @Override
    public String toString() {
        // Includes only the content; the callbacks are left out of the text.
        return "SearchCriteriaListItemModel_{"
                + "populate_Model=" + populateModel
                + "}" + super.toString();
    }

    @Override
    public void unbind(SearchCriteriaItemView view) {
        // The base unbind runs first, then the unbound listener, and after that the view's
        // callbacks are cleared.
        super.unbind(view);
        OnModelUnboundListener<SearchCriteriaListItemModel, SearchCriteriaItemView> listener = onModelUnboundListener;
        if (listener != null) {
            listener.onModelUnbound(this, view);
        }
        // Nulls all three callbacks so the recycled view keeps none from this model; the casts
        // give each null the setter's parameter type.
        view.setSearchCriteriaSelection((l_2<SearchCriteria, z_2>) null);
        view.setSearchCriteriaRemoved((l_2<SearchCriteria, z_2>) null);
        view.setOnReset((yj.a_2<z_2>) null);
    }

    /**
     * Optional setter for the third callback; the flags are untouched.
     */
    @Override
    public SearchCriteriaListItemModel withOnReset(yj.a_2<z_2> callback) {
        onMutation();
        this.onReset = callback;
        return this;
    }

    @Override
    protected int getViewType() {
        // Returns 0 rather than a layout id, because buildView makes the view.
        return 0;
    }

    @Override
    protected int getDefaultLayout() {
        // Always throws: there is no layout resource for this model.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int spanCount, int position, int spanIndex) {
        // Takes every span, e.g. 2 of 2, so the item fills a grid row.
        return spanCount;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, SearchCriteriaItemView view, int position) {
        // Before bind, fails if the hash differs from the one recorded at addTo.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public SearchCriteriaListItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SearchCriteriaListItemModel withIdentifier(CharSequence key) {
        super.id(key);
        return this;
    }
}
