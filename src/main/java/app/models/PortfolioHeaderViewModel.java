/*
 * Describes one full-width UpdateHeaderView row for an Epoxy controller. setPopulate stores the
 * required UpdateHeaderModel, setCallback stores an optional Callback<Unit>, and bind hands both
 * to a view created in buildView. addTo throws unless setPopulate was called first. equals and
 * hashCode compare the header content by value and the callback and Epoxy listeners only by
 * presence, and Epoxy's diff and the pre- and post-bind checks use them to detect changes. unbind
 * clears the callback and calls reset on the view before the view is reused.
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

import kotlin.Unit;

import callbacks.Callback;

/**
 * Epoxy model with a programmatically built view and no layout resource; its setters return this
 * model for chaining.
 */
public class PortfolioHeaderViewModel extends EpoxyModel<UpdateHeaderView> implements GeneratedModel<UpdateHeaderView> {
    // Bit 0 records that populate has been set.
    private final BitSet assignedFlags = new BitSet(2);
    /**
     * Optional; stays null unless setCallback is called, and bind then passes null to the view.
     */
    private Callback<Unit> callback = null;
    private OnModelBoundListener<PortfolioHeaderViewModel, UpdateHeaderView> onBindListener;
    private OnModelUnboundListener<PortfolioHeaderViewModel, UpdateHeaderView> onUnbindListener;
    /**
     * Holds the visibility-state listener despite its name; onVisibilityStateChanged reads this
     * field.
     */
    private OnModelVisibilityStateChangedListener<PortfolioHeaderViewModel, UpdateHeaderView> onVisibilityChangedListener;
    /**
     * Holds the listener that gets fractional visibility values despite its name;
     * onVisibilityChanged reads this field.
     */
    private OnModelVisibilityChangedListener<PortfolioHeaderViewModel, UpdateHeaderView> onVisibilityStateChangedListener;
    private UpdateHeaderView.UpdateHeaderModel populate;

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
        // The model is registered first, and the check below then throws if setPopulate was never
        // called.
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!this.assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for populate");
        }
    }

    public PortfolioHeaderViewModel setText(CharSequence charSequence) {
        // Only sets the Epoxy model id from the sequence; nothing is stored for display.
        super.id(charSequence);
        return this;
    }

    @Override
    public PortfolioHeaderViewModel id(long j) {
        super.id(j);
        return this;
    }

    public PortfolioHeaderViewModel setCallback(Callback<Unit> callback) {
        // Runs before the assignment so that Epoxy's guard against changing an added model fires
        // before the callback is replaced.
        onMutation();
        this.callback = callback;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PortfolioHeaderViewModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        PortfolioHeaderViewModel portfolioHeaderViewModel = (PortfolioHeaderViewModel) obj;
        // Listeners take part in equality only by whether they are set.
        if ((this.onBindListener == null) != (portfolioHeaderViewModel.onBindListener == null)) {
            return false;
        }
        if ((this.onUnbindListener == null) != (portfolioHeaderViewModel.onUnbindListener == null)) {
            return false;
        }
        if ((this.onVisibilityChangedListener == null) != (portfolioHeaderViewModel.onVisibilityChangedListener == null)) {
            return false;
        }
        if ((this.onVisibilityStateChangedListener == null) != (portfolioHeaderViewModel.onVisibilityStateChangedListener == null)) {
            return false;
        }
        UpdateHeaderView.UpdateHeaderModel updateHeaderModel = this.populate;
        // The header content is compared by value with equals.
        if (updateHeaderModel == null ? portfolioHeaderViewModel.populate != null : !updateHeaderModel.equals(portfolioHeaderViewModel.populate)) {
            return false;
        }
        // The callback counts only by presence, so replacing one non-null callback with another
        // leaves the models equal and no rebind is triggered by the diff.
        if ((this.callback == null) != (portfolioHeaderViewModel.callback == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example with no listeners, base hash 3, content hash 5 and no callback: 3·31^6 + 5·31 +
        // 0 = 2662511198, which wraps in int arithmetic to -1632456098.
        int hashCode = ((((((((super.hashCode() * 31) + (this.onBindListener != null ? 1 : 0)) * 31) + (this.onUnbindListener != null ? 1 : 0)) * 31) + (this.onVisibilityChangedListener != null ? 1 : 0)) * 31) + (this.onVisibilityStateChangedListener != null ? 1 : 0)) * 31;
        UpdateHeaderView.UpdateHeaderModel updateHeaderModel = this.populate;
        return ((hashCode + (updateHeaderModel != null ? updateHeaderModel.hashCode() : 0)) * 31) + (this.callback != null ? 1 : 0);
    }

    @Override
    public void bind(UpdateHeaderView updateHeaderView) {
        super.bind(updateHeaderView);
        updateHeaderView.bind(this.populate);
        updateHeaderView.setCallback(this.callback);
    }

    @Override
    public void bind(UpdateHeaderView updateHeaderView, EpoxyModel previousModel) {
        // A previous model of another class gives nothing to compare with, so every field is
        // bound.
        if (!(previousModel instanceof PortfolioHeaderViewModel)) {
            bind(updateHeaderView);
            return;
        }
        PortfolioHeaderViewModel portfolioHeaderViewModel = (PortfolioHeaderViewModel) previousModel;
        super.bind(updateHeaderView);
        UpdateHeaderView.UpdateHeaderModel updateHeaderModel = this.populate;
        // The header is re-bound only when its content differs from the previous model's content
        // by equals.
        if (updateHeaderModel == null ? portfolioHeaderViewModel.populate != null : !updateHeaderModel.equals(portfolioHeaderViewModel.populate)) {
            updateHeaderView.bind(this.populate);
        }
        Callback<Unit> currentCallback = this.callback;
        // The callback is pushed again only when its presence changes; if both models have one,
        // the view keeps the earlier one.
        if ((currentCallback == null) != (portfolioHeaderViewModel.callback == null)) {
            updateHeaderView.setCallback(currentCallback);
        }
    }

    @Override
    public UpdateHeaderView buildView(ViewGroup viewGroup) {
        UpdateHeaderView updateHeaderView = new UpdateHeaderView(viewGroup.getContext());
        // MATCH_PARENT width and WRAP_CONTENT height.
        updateHeaderView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return updateHeaderView;
    }

    @Override
    public void handlePostBind(UpdateHeaderView updateHeaderView, int i) {
        OnModelBoundListener<PortfolioHeaderViewModel, UpdateHeaderView> listener = this.onBindListener;
        if (listener != null) {
            // The bind listener runs before validation, so a change it makes to the model is
            // caught by the check below.
            listener.onModelBound(this, updateHeaderView, i);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public void unbind(UpdateHeaderView updateHeaderView) {
        super.unbind(updateHeaderView);
        OnModelUnboundListener<PortfolioHeaderViewModel, UpdateHeaderView> listener = this.onUnbindListener;
        if (listener != null) {
            listener.onModelUnbound(this, updateHeaderView);
        }
        // Clears the callback first so a recycled view cannot invoke this model's callback; reset
        // is then called on the view.
        updateHeaderView.setCallback((Callback<Unit>) null);
        updateHeaderView.reset();
    }

    @Override
    public void onVisibilityChanged(float f, float f2, int i, int i2, UpdateHeaderView updateHeaderView) {
        OnModelVisibilityChangedListener<PortfolioHeaderViewModel, UpdateHeaderView> listener = this.onVisibilityStateChangedListener;
        if (listener != null) {
            listener.onVisibilityChanged(this, updateHeaderView, f, f2, i, i2);
        }
        super.onVisibilityChanged(f, f2, i, i2, updateHeaderView);
    }

    @Override
    public void onVisibilityStateChanged(int i, UpdateHeaderView updateHeaderView) {
        OnModelVisibilityStateChangedListener<PortfolioHeaderViewModel, UpdateHeaderView> listener = this.onVisibilityChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, updateHeaderView, i);
        }
        super.onVisibilityStateChanged(i, updateHeaderView);
    }

    @Override
    public int getSpanSize(int i, int i2, int i3) {
        // Returns the total span count, so the header spans a full grid line.
        return i;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, UpdateHeaderView updateHeaderView, int i) {
        // Compares the current hashCode with the one recorded at add time, so any field change
        // between addTo and binding is reported.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public String toString() {
        return "PortfolioHeaderViewModel_{populate_Model=" + this.populate + "}" + super.toString();
    }

    public PortfolioHeaderViewModel setPopulate(UpdateHeaderView.UpdateHeaderModel updateHeaderModel) {
        // Rejecting null keeps populate non-null whenever the flag checked by addTo is set.
        if (updateHeaderModel == null) {
            throw new IllegalArgumentException("populate cannot be null");
        }
        this.assignedFlags.set(0);
        onMutation();
        this.populate = updateHeaderModel;
        return this;
    }
}
