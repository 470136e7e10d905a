/*
 * Describes one full-width list row drawn by a JournalUpdateTimeView. It holds a required
 * TimeModel that populate stores and the bind methods pass to the view. addTo registers the row
 * and throws when populate was skipped. equals and hashCode decide whether the controller sees
 * changed content, and the pre- and post-bind hooks compare the hash recorded at add time to catch
 * later mutation.
 */
package app.journal;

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

public class TitleViewModel extends EpoxyModel<JournalUpdateTimeView>
implements GeneratedModel<JournalUpdateTimeView>, TitleViewModelBuilder
{

    /**
     * Optional callbacks. Each is called only when set, and equality compares only whether it is
     * set.
     */
    @Nullable
    private OnModelBoundListener<TitleViewModel, JournalUpdateTimeView> onModelBoundListener_epoxyGeneratedModel;
    @Nullable
    private OnModelUnboundListener<TitleViewModel, JournalUpdateTimeView> onModelUnboundListener_epoxyGeneratedModel;
    @Nullable
    private OnModelVisibilityStateChangedListener<TitleViewModel, JournalUpdateTimeView>
    onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    @Nullable
    private OnModelVisibilityChangedListener<TitleViewModel, JournalUpdateTimeView>
    onModelVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * Content for the time view. It is null until populate runs, which addTo requires.
     */
    private JournalUpdateTimeView.TimeModel populateModel_Model;
    // Bit 0 records whether the required populate attribute was set.
    private final BitSet assignedFlags_ = new BitSet(1);

    @Override
    public void addTo(EpoxyController holder) {
        super.addTo(holder);
        // The row is registered and its validation state recorded before the check, so a skipped
        // populate call fails here with IllegalStateException.
        addWithDebugValidation(holder);
        if (!assignedFlags_.get(0)) {
            throw new IllegalStateException("A value is required for populate");
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TitleViewModel)) {
            return false;
        }
        // Base fields first, then the listeners by presence only, then the TimeModel by its own
        // equals. A new listener instance alone never makes two rows differ.
        if (!super.equals(o)) {
            return false;
        }
        TitleViewModel that = (TitleViewModel) o;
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
        return true;
    }

    @Override
    public int hashCode() {
        // Mirrors equals. Example: base hash 0, no listeners, time hash 4 gives 0 for each
        // listener step, then 4.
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
        return result;
    }

    /**
     * Full bind for a fresh view or after a model of another type. It always pushes the time
     * content.
     */
    @Override
    public void bind(JournalUpdateTimeView object) {
        super.bind(object);
        object.bind(populateModel_Model);
    }

    @Override
    public void bind(JournalUpdateTimeView object, EpoxyModel previousModel) {
        // When the previous model was also a TitleViewModel, the content is pushed only if it
        // differs by equals.
        if (!(previousModel instanceof TitleViewModel)) {
            bind(object);
            return;
        }
        TitleViewModel that = (TitleViewModel) previousModel;
        super.bind(object);
        if (populateModel_Model != null
            ? !populateModel_Model.equals(that.populateModel_Model)
            : that.populateModel_Model != null) {
            object.bind(populateModel_Model);
        }
    }

    @NonNull
    @Override
    public JournalUpdateTimeView buildView(@NonNull ViewGroup parent) {
        // Created in code from the parent's context. Match-parent width and wrap-content height
        // make the row span the list.
        JournalUpdateTimeView view = new JournalUpdateTimeView(parent.getContext());
        view.setLayoutParams(
                new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * The bound callback runs before the hash check, so a mutation during bind or in the callback
     * makes the check fail.
     */
    @Override
    public void handlePostBind(JournalUpdateTimeView object, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded(
                "The model was changed during the bind call.",
                position);
    }

    @Override
    public TitleViewModel title(CharSequence title) {
        // The title becomes the model id, so equal titles give equal ids.
        super.id(title);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewHeight,
                   int totalViewWidth, JournalUpdateTimeView object) {
        // The callback is notified before the base class handles the change. Visibility state
        // changes below use the same order.
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, JournalUpdateTimeView object) {
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public TitleViewModel populate(@NonNull JournalUpdateTimeView.TimeModel populate) {
        // @NonNull is not checked at run time, so null is rejected explicitly.
        if (populate == null) {
            throw new IllegalArgumentException("populate cannot be null");
        }
        // Marks the required value as present for addTo. onMutation lets the base class report a
        // change to an already added row.
        assignedFlags_.set(0);
        onMutation();
        this.populateModel_Model = populate;
        return this;
    }

    @Override
    public TitleViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public String toString() {
        return "JournalUpdateTitleViewModel_{"
            + "populate_Model=" + populateModel_Model + "}"
            + super.toString();
    }

    @Override
    public void unbind(JournalUpdateTimeView object) {
        // The base class unbinds before the optional callback is notified.
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    protected int getDefaultLayout() {
        // The view always comes from buildView, so a layout resource request throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returns every span, so in a 4-span grid the row takes all 4 and stays full width.
        return totalSpanCount;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder controller, JournalUpdateTimeView object,
            int position) {
        // Fails if the hash differs from the value recorded in addTo, meaning the row changed
        // after it was added.
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.",
                position);
    }
}
