/*
 * Epoxy list model that shows a SuccessCardView.SuccessCardModel and an optional click listener on
 * a SuccessCardView it builds in code, filling its parent and spanning a whole grid row. A
 * controller first sets the content with withPopulateModel, then calls addTo, which throws if the
 * content was never set. Epoxy then calls handlePreBind, one of the bind overloads and
 * handlePostBind, and calls unbind when the view is recycled. equals and hashCode drive two
 * things: the list diff, which decides whether a row is rebound, and the debug checks, which catch
 * edits made after the model was added.
 */
package app.donate;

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

public class DorveNorSuccessModel
        extends EpoxyModel<SuccessCardView>
        implements GeneratedModel<SuccessCardView>, DonationItemBuilder {

    /**
     * Bit 0 is set by withPopulateModel and read by addTo; nothing in this class clears it.
     */
    private final BitSet assignedFlags = new BitSet(2);

    /**
     * Card content; null until withPopulateModel runs, and that setter rejects null, so it is
     * non-null after any addTo that returns normally.
     */
    private SuccessCardView.SuccessCardModel populateModel;

    /**
     * Optional; null means the view is given no listener on bind.
     */
    private View.OnClickListener clickListener = null;

    /**
     * Each lifecycle listener below is invoked only when non-null, and equals and hashCode look
     * only at whether it is set.
     */
    private OnModelBoundListener<DorveNorSuccessModel, SuccessCardView> onModelBoundListener;

    private OnModelUnboundListener<DorveNorSuccessModel, SuccessCardView> onModelUnboundListener;

    private OnModelVisibilityStateChangedListener<DorveNorSuccessModel, SuccessCardView> onModelVisibilityStateChangedListener;

    private OnModelVisibilityChangedListener<DorveNorSuccessModel, SuccessCardView> onModelVisibilityChangedListener;

    @Override
    public void addTo(EpoxyController controller) {
        // The model is already in the controller when the populate check below runs, so a missing
        // value throws only after adding.
        super.addTo(controller);
        // With Epoxy debug validation on, this records the current hashCode so the later pre- and
        // post-bind checks can detect changes.
        addWithDebugValidation(controller);
        if (!this.assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for populate");
        }
    }

    /**
     * Listeners count only by being set or unset, so two models with different non-null click
     * listeners compare equal; the content is compared with its own equals.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof DorveNorSuccessModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        DorveNorSuccessModel that = (DorveNorSuccessModel) o;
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
        // Null-safe test: equal when both are null, otherwise decided by populateModel.equals.
        if (populateModel != null ? !populateModel.equals(that.populateModel) : that.populateModel != null) {
            return false;
        }
        if ((clickListener == null) != (that.clickListener == null)) {
            return false;
        }
        return true;
    }

    /**
     * Mirrors equals field by field as result = 31 * result + part, wrapping on int overflow.
     * Example: super hash 1, no lifecycle listeners, content hash 2 and a click listener gives 31,
     * 961, 29791, 923521, 28629153, then 887503744.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (populateModel != null ? populateModel.hashCode() : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    /**
     * Full bind: both values are pushed, used for a fresh view or when the previous model is
     * another class.
     */
    @Override
    public void bind(SuccessCardView view) {
        super.bind(view);
        view.bind(populateModel);
        view.setClickListener(clickListener);
    }

    /**
     * Partial bind after a diff: only values that differ from previousModel are pushed to the
     * reused view.
     */
    @Override
    public void bind(SuccessCardView view, EpoxyModel previousModel) {
        if (!(previousModel instanceof DorveNorSuccessModel)) {
            bind(view);
            return;
        }

        DorveNorSuccessModel that = (DorveNorSuccessModel) previousModel;
        super.bind(view);
        // Rebinds the card only when the content differs by equals.
        if (populateModel != null ? !populateModel.equals(that.populateModel) : that.populateModel != null) {
            view.bind(populateModel);
        }
        // The listener is resent only when it switches between set and unset.
        if ((clickListener == null) != (that.clickListener == null)) {
            view.setClickListener(clickListener);
        }
    }

    @Override
    public SuccessCardView buildView(ViewGroup parent) {
        // The view is created in code from the parent's context and matches the parent in width
        // and height.
        SuccessCardView view = new SuccessCardView(parent.getContext());
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        view.setLayoutParams(layoutParams);
        return view;
    }

    /**
     * Optional setter; it leaves assignedFlags alone, so addTo accepts a model that never set a
     * listener.
     */
    @Override
    public DorveNorSuccessModel withClickListener(View.OnClickListener clickListener) {
        // onMutation runs before the write so Epoxy can reject a change to a model that has
        // already been added.
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    /**
     * Runs after bind: the bound listener first, then the hash check, then applyClickListener on
     * the view, so a failed check means the view is never asked to apply its listener.
     */
    @Override
    public void handlePostBind(SuccessCardView view, int position) {
        OnModelBoundListener<DorveNorSuccessModel, SuccessCardView> listener = onModelBoundListener;
        if (listener != null) {
            listener.onModelBound(this, view, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        view.applyClickListener();
    }

    /**
     * Forwards to the listener first, then to the base class.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, SuccessCardView view) {
        OnModelVisibilityChangedListener<DorveNorSuccessModel, SuccessCardView> listener = onModelVisibilityChangedListener;
        if (listener != null) {
            listener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    /**
     * Same order as onVisibilityChanged: the listener first, then the base class.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, SuccessCardView view) {
        OnModelVisibilityStateChangedListener<DorveNorSuccessModel, SuccessCardView> listener = onModelVisibilityStateChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public String toString() {
        return "DorveNorSuccessModel_{"
                + "populate_Model=" + populateModel
                + ", clickListener_OnClickListener=" + clickListener
                + "}" + super.toString();
    }

    /**
     * Required setter: null throws IllegalArgumentException before the flag or the field changes,
     * so a failed call leaves the model as it was.
     */
    @Override
    public DorveNorSuccessModel withPopulateModel(SuccessCardView.SuccessCardModel model) {
        if (model == null) {
            throw new IllegalArgumentException("populate cannot be null");
        }
        this.assignedFlags.set(0);
        onMutation();
        this.populateModel = model;
        return this;
    }

    @Override
    public void unbind(SuccessCardView view) {
        // The base unbind runs first, then the unbound listener, and only after that is the view's
        // listener cleared.
        super.unbind(view);
        OnModelUnboundListener<DorveNorSuccessModel, SuccessCardView> listener = onModelUnboundListener;
        if (listener != null) {
            listener.onModelUnbound(this, view);
        }
        // Both calls clear the listener, so the recycled view keeps none from this model.
        view.setClickListener((View.OnClickListener) null);
        view.clearClickListener();
    }

    @Override
    protected int getViewType() {
        // Returns 0 rather than a layout id, because buildView creates the view.
        return 0;
    }

    @Override
    protected int getDefaultLayout() {
        // Always throws: this model has no layout resource to offer.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int spanCount, int position, int spanIndex) {
        // Returning all spans makes the row fill a grid line, e.g. 3 of 3.
        return spanCount;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, SuccessCardView view, int position) {
        // Before bind, fails if the hash differs from the one recorded in addTo.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public DorveNorSuccessModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public DorveNorSuccessModel withIdentifier(CharSequence key) {
        super.id(key);
        return this;
    }
}
