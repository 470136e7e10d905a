/*
 * Describes one full-width list row drawn by a JournalUpdateImageView. Its only content is a
 * required ImageModel that populate stores and the bind methods pass to the view. addTo registers
 * the row and throws if populate was never called. equals and hashCode decide when the controller
 * sees changed content, and the pre- and post-bind hooks compare the hash recorded at add time to
 * catch changes made after the row was added.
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

public class ImageViewModel extends EpoxyModel<JournalUpdateImageView>
        implements GeneratedModel<JournalUpdateImageView>, ImageViewModelBuilder {
    /**
     * Optional callbacks. Each is invoked only when non-null, and equals and hashCode look only at
     * whether it is set.
     */
    @Nullable
    private OnModelBoundListener<ImageViewModel, JournalUpdateImageView> onModelBoundListener_epoxyGeneratedModel;
    @Nullable
    private OnModelUnboundListener<ImageViewModel, JournalUpdateImageView> onModelUnboundListener_epoxyGeneratedModel;
    @Nullable
    private OnModelVisibilityStateChangedListener<ImageViewModel, JournalUpdateImageView>
            onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    @Nullable
    private OnModelVisibilityChangedListener<ImageViewModel, JournalUpdateImageView>
            onModelVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * Content handed to the view. It stays null until populate runs, and addTo rejects a row where
     * it never ran.
     */
    private JournalUpdateImageView.ImageModel populateModel_Model;
    // Bit 0 records whether the required populate attribute was set.
    private final BitSet assignedFlags_ = new BitSet(1);

    @Override
    public void addTo(EpoxyController holder) {
        super.addTo(holder);
        // Registration and debug validation happen before the required-value check, so a missing
        // populate call surfaces here as IllegalStateException.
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
        if (!(o instanceof ImageViewModel)) {
            return false;
        }
        // Base fields come first, the listeners are compared by presence only, and the ImageModel
        // by its own equals. Two rows with equal images and the same ids are therefore equal even
        // when their listener instances differ.
        if (!super.equals(o)) {
            return false;
        }
        ImageViewModel that = (ImageViewModel) o;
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
        // Mirrors equals. Example: base hash 2, no listeners, image hash 3 gives 62, 1922, 59582,
        // 1847042, then 57258305.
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
     * Full bind for a fresh view or after a model of another type. It always pushes the image
     * content.
     */
    @Override
    public void bind(JournalUpdateImageView object) {
        super.bind(object);
        object.bind(populateModel_Model);
    }

    @Override
    public void bind(JournalUpdateImageView object, EpoxyModel previousModel) {
        // Rebinds from a previous ImageViewModel push the image only when it differs by equals,
        // which saves work for unchanged rows.
        if (!(previousModel instanceof ImageViewModel)) {
            bind(object);
            return;
        }
        ImageViewModel that = (ImageViewModel) previousModel;
        super.bind(object);
        if (populateModel_Model != null
                ? !populateModel_Model.equals(that.populateModel_Model)
                : that.populateModel_Model != null) {
            object.bind(populateModel_Model);
        }
    }

    @NonNull
    @Override
    public JournalUpdateImageView buildView(@NonNull ViewGroup parent) {
        // Built in code from the parent's context, with match-parent width and wrap-content height
        // so the row spans the list and takes its content's height.
        JournalUpdateImageView view = new JournalUpdateImageView(parent.getContext());
        view.setLayoutParams(
                new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * The bound callback runs first, then the check fails if the callback or bind changed this
     * row's hash.
     */
    @Override
    public void handlePostBind(JournalUpdateImageView object, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded(
                "The model was changed during the bind call.",
                position);
    }

    @Override
    public ImageViewModel title(CharSequence title) {
        // The title becomes the model id, so rows with equal titles share an id.
        super.id(title);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewHeight,
                   int totalViewWidth, JournalUpdateImageView object) {
        // The registered callback is notified before the base class. The same order is used for
        // visibility state changes below.
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, JournalUpdateImageView object) {
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public ImageViewModel populate(@NonNull JournalUpdateImageView.ImageModel populate) {
        // The @NonNull annotation is not enforced at run time, so null is checked explicitly.
        if (populate == null) {
            throw new IllegalArgumentException("populate cannot be null");
        }
        // Marks the required value as set for addTo. onMutation lets the base class report changes
        // made after the row was added.
        assignedFlags_.set(0);
        onMutation();
        this.populateModel_Model = populate;
        return this;
    }

    @Override
    public ImageViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public String toString() {
        return "JournalUpdateImageViewModel_{"
                + "populate_Model=" + populateModel_Model + "}"
                + super.toString();
    }

    @Override
    public void unbind(JournalUpdateImageView object) {
        // The base class unbinds first, then the optional callback is told.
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
        // Layouts come from buildView, so asking for a layout resource always throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes every span, so in a 2-span grid the row covers both and is always full width.
        return totalSpanCount;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder controller, JournalUpdateImageView object,
                    int position) {
        // Fails if the hash differs from the one recorded in addTo, meaning the row changed after
        // being added.
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.",
                position);
    }

}
