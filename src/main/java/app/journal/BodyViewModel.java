/*
 * Describes one full-width list row drawn by a JournalUpdateDetailView for an Epoxy controller.
 * The builder methods store a required DetailModel and an optional navigate click handler. addTo
 * registers the row and rejects it if populate was never called, and the bind methods push the
 * stored values into the view. equals and hashCode decide when the controller treats two rows as
 * having the same content. The pre- and post-bind hooks compare the hash recorded when the row was
 * added, to catch changes made after that point.
 */
package app.journal;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.BitSet;

public class BodyViewModel extends EpoxyModel<JournalUpdateDetailView>
implements GeneratedModel<JournalUpdateDetailView>, BodyViewModelBuilder
{

    /**
     * Optional lifecycle and visibility callbacks. Each one is invoked only when non-null, and
     * equals and hashCode look only at whether it is set, not at which instance it is.
     */
    @Nullable
    private OnModelBoundListener<BodyViewModel, JournalUpdateDetailView> onModelBoundListener_epoxyGeneratedModel;
    @Nullable
    private OnModelUnboundListener<BodyViewModel, JournalUpdateDetailView> onModelUnboundListener_epoxyGeneratedModel;
    @Nullable
    private OnModelVisibilityStateChangedListener<BodyViewModel, JournalUpdateDetailView>
    onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    @Nullable
    private OnModelVisibilityChangedListener<BodyViewModel, JournalUpdateDetailView>
    onModelVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * Content for the detail view. It stays null until populate is called, and addTo refuses a row
     * where that never happened.
     */
    private JournalUpdateDetailView.DetailModel populateModel_Model;
    /**
     * Optional click handler passed to the view. Null means no handler, and unbind resets the view
     * to null.
     */
    private View.OnClickListener navigateListener_OnClickListener = null;
    // Bit 0 records whether the required populate attribute was set.
    private final BitSet assignedFlags_ = new BitSet(2);

    @Override
    public void addTo(EpoxyController diffHolder) {
        // The row is registered and its debug validation state recorded before the required-value
        // check runs. A row without a populate call therefore fails here with
        // IllegalStateException.
        super.addTo(diffHolder);
        addWithDebugValidation(diffHolder);
        if (!assignedFlags_.get(0)) {
            throw new IllegalStateException("A value is required for populate");
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof BodyViewModel)) {
            return false;
        }
        // Base fields such as the id are compared first. The listeners are then compared only by
        // presence, so swapping one non-null listener for another leaves two rows equal and causes
        // no rebind. The DetailModel is compared with its own equals.
        if (!super.equals(o)) {
            return false;
        }
        BodyViewModel that = (BodyViewModel) o;
        if ((onModelBoundListener_epoxyGeneratedModel == null)
            != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelUnboundListener_epoxyGeneratedModel == null)
            != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null)
            != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)
            != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if (populateModel_Model != null
            ? !populateModel_Model.equals(that.populateModel_Model)
            : that.populateModel_Model != null) {
            return false;
        }
        if ((navigateListener_OnClickListener == null)
            != (that.navigateListener_OnClickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mirrors equals field by field: each listener adds 1 when set, and the DetailModel adds
        // its own hash. Example: base hash 1, only the bound listener set, DetailModel hash 5, no
        // navigate handler gives 32, 992, 30752, 953312, 29552677, then 916132987. Larger values
        // wrap around in int arithmetic.
        int result = super.hashCode();
        result = 31 * result
            + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result
            + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result
            + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result
            + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (populateModel_Model != null ? populateModel_Model.hashCode() : 0);
        result = 31 * result + (navigateListener_OnClickListener != null ? 1 : 0);
        return result;
    }

    /**
     * Full bind, used for a fresh view or when the previous model was another type. It always
     * pushes both the DetailModel and the navigate handler, even a null one, so a recycled view
     * keeps none of its earlier state.
     */
    @Override
    public void bind(JournalUpdateDetailView object) {
        super.bind(object);
        object.bind(populateModel_Model);
        object.setNavigateListener(navigateListener_OnClickListener);
    }

    @Override
    public void bind(JournalUpdateDetailView object, EpoxyModel previousModel) {
        // Partial rebind: when the previous model was also a BodyViewModel, only values that
        // differ under the same rules as equals are pushed to the view.
        if (!(previousModel instanceof BodyViewModel)) {
            bind(object);
            return;
        }
        BodyViewModel that = (BodyViewModel) previousModel;
        super.bind(object);
        if (populateModel_Model != null
            ? !populateModel_Model.equals(that.populateModel_Model)
            : that.populateModel_Model != null) {
            object.bind(populateModel_Model);
        }
        // The handler is reapplied only when it switches between null and non-null, matching how
        // equals compares it.
        if ((navigateListener_OnClickListener == null)
            != (that.navigateListener_OnClickListener == null)) {
            object.setNavigateListener(navigateListener_OnClickListener);
        }
    }

    @NonNull
    @Override
    public JournalUpdateDetailView buildView(@NonNull ViewGroup parent) {
        // The view is built in code from the parent's context. Match-parent width and wrap-content
        // height make the row span the list and size to its content.
        JournalUpdateDetailView view = new JournalUpdateDetailView(parent.getContext());
        view.setLayoutParams(
                new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Runs after bind. The bound callback goes first, then the hash check fails if the callback or
     * bind changed the row, and only after that is attachNavigateListener called on the view.
     */
    @Override
    public void handlePostBind(JournalUpdateDetailView object, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded(
                "The model was changed during the bind call.",
                position);
        object.attachNavigateListener();
    }

    @Override
    public BodyViewModel title(CharSequence title) {
        // Uses the title as the model id, so two rows with equal titles get equal ids.
        super.id(title);
        return this;
    }

    @Override
    public BodyViewModel populate(@NonNull JournalUpdateDetailView.DetailModel populate) {
        // @NonNull is not enforced at run time, so a null value is rejected here explicitly.
        if (populate == null) {
            throw new IllegalArgumentException("populate cannot be null");
        }
        // Bit 0 is set so the check in addTo passes. onMutation lets the base class report changes
        // to a row that has already been added.
        assignedFlags_.set(0);
        onMutation();
        this.populateModel_Model = populate;
        return this;
    }

    @Override
    public BodyViewModel navigateListener(View.OnClickListener navigateListener) {
        // Null is accepted and means the view gets no navigate handler.
        onMutation();
        this.navigateListener_OnClickListener = navigateListener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewHeight,
            int totalViewWidth, JournalUpdateDetailView object) {
        // The registered callback is told of the change before the base class handles it. The same
        // order is used for visibility state changes.
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, JournalUpdateDetailView object) {
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public BodyViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public String toString() {
        return "JournalUpdateBodyViewModel_{"
            + "populate_Model=" + populateModel_Model
            + ", navigateListener_OnClickListener=" + navigateListener_OnClickListener + "}"
            + super.toString();
    }

    @Override
    public void unbind(JournalUpdateDetailView object) {
        // The handler is cleared after the unbound callback, so a recycled view no longer holds
        // this row's click handler.
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
        object.setNavigateListener(null);
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    protected int getDefaultLayout() {
        // The view comes from buildView, so any request for a layout resource fails.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes every span: in a grid with 3 spans the row gets all 3, so it is always full width.
        return totalSpanCount;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder controller, JournalUpdateDetailView object,
            int position) {
        // Runs before bind and fails if the row's hash no longer matches the one recorded in
        // addTo, meaning the row was changed after it was added.
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.",
                position);
    }
}
