/*
 * Describes one list item held by an UpdateHolder, whose fields and binding come from the parent
 * JournalUpdateModel. The builder methods set the content model, a string source, a click handler
 * and a layout resource, and each first calls onMutation. equals and hashCode compare the content
 * model by value, the layout by number, and the handlers and string source only by presence. addTo
 * has no required-value check, and the pre- and post-bind hooks compare the hash recorded at add
 * time to catch later changes.
 */
package app.journal;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import app.loan.strings.LoanTextSource;

public class CarouselItem extends JournalUpdateModel
implements GeneratedModel<JournalUpdateModel.UpdateHolder>, CarouselItemBuilder {

    /**
     * Optional lifecycle and visibility callbacks. Each is called only when non-null, and equality
     * considers only whether it is set.
     */
    @Nullable
    private OnModelBoundListener<CarouselItem, JournalUpdateModel.UpdateHolder> onModelBoundListener_epoxyGeneratedModel;
    @Nullable
    private OnModelUnboundListener<CarouselItem, JournalUpdateModel.UpdateHolder> onModelUnboundListener_epoxyGeneratedModel;
    @Nullable
    private OnModelVisibilityStateChangedListener<CarouselItem, JournalUpdateModel.UpdateHolder>
    onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    @Nullable
    private OnModelVisibilityChangedListener<CarouselItem, JournalUpdateModel.UpdateHolder>
    onModelVisibilityChangedListener_epoxyGeneratedModel;


    @Override
    public CarouselItem clickListener(@Nullable View.OnClickListener clickListener) {
        // Stores a plain view click handler on the parent. Null removes the handler.
        onMutation();
        super.setClickListener(clickListener);
        return this;
    }

    /**
     * Accepts a model-aware handler. Wrapping it lets the callback receive this item, its holder,
     * the clicked view and the position. Null clears the handler instead of wrapping nothing.
     */
    public CarouselItem clickListener(@Nullable OnModelClickListener<CarouselItem, UpdateHolder> clickListener) {
        onMutation();
        if (clickListener == null) {
            super.setClickListener(null);
        } else {
            super.setClickListener(new WrappedEpoxyModelClickListener<>(clickListener));
        }
        return this;
    }

    @Override
    public void addTo(EpoxyController diffHolder) {
        // No attribute is required here, so adding only registers the item and records its debug
        // validation state.
        super.addTo(diffHolder);
        addWithDebugValidation(diffHolder);
    }

    @Override
    public CarouselItem customLayout(int customLayout) {
        // The layout resource takes part in equals and hashCode, so changing it makes the item
        // count as different content.
        onMutation();
        super.setLayoutRes(customLayout);
        return this;
    }

    @Override
    public void handlePostBind(JournalUpdateModel.UpdateHolder object, int position) {
        // The bound callback runs before the hash check, so a callback that mutates the item makes
        // the check fail.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded(
            "The model was changed during the bind call.",
            position);
    }

    @Override
    public CarouselItem model(Model model) {
        // Assigned with no null check. A null model is allowed and equals only another null model.
        onMutation();
        this.model = model;
        return this;
    }

    @Override
    public CarouselItem stringProvider(LoanTextSource typeProvider) {
        // Only the presence of the string source counts for equality, so replacing one source with
        // another does not mark the item as changed.
        onMutation();
        this.stringProvider = typeProvider;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewHeight,
        int totalViewWidth, JournalUpdateModel.UpdateHolder object) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, JournalUpdateModel.UpdateHolder object) {
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public CarouselItem title(CharSequence title) {
        // Uses the title as the model id, so equal titles give equal ids.
        super.id(title);
        return this;
    }

    @Override
    public CarouselItem id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void unbind(JournalUpdateModel.UpdateHolder object) {
        // The parent's unbind runs before the unbound callback is notified.
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CarouselItem)) {
            return false;
        }
        // After the base fields, the content model is compared by its own equals. The click
        // handler, position callback and string source are compared only by presence, and the
        // layout resource by its exact number.
        if (!super.equals(o)) {
            return false;
        }
        CarouselItem that = (CarouselItem) o;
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
        if (model != null ? !model.equals(that.model) : that.model != null) {
            return false;
        }
        if ((getClickListener() == null) != (that.getClickListener() == null)) {
            return false;
        }
        if ((getPositionCallback() == null) != (that.getPositionCallback() == null)) {
            return false;
        }
        if ((stringProvider == null) != (that.stringProvider == null)) {
            return false;
        }
        if (getLayoutRes() != that.getLayoutRes()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals. Example: base hash 1, no listeners, model hash 5, click
        // handler set, no position callback, string source set, layout 7 gives 31, 961, 29791,
        // 923526, 28629311, 887508642, then wrapped int values for the last three steps.
        int result = super.hashCode();
        result = 31 * result
            + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result
            + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result
            + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result
            + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (model != null ? model.hashCode() : 0);
        result = 31 * result + (getClickListener() != null ? 1 : 0);
        result = 31 * result + (getPositionCallback() != null ? 1 : 0);
        result = 31 * result + (stringProvider != null ? 1 : 0);
        result = 31 * result + getLayoutRes();
        return result;
    }

    @Override
    public String toString() {
        return "JournalUpdateCarouselItem_{"
            + "model=" + model
            + ", clickListener=" + getClickListener()
            + ", stringProvider=" + stringProvider
            + ", customLayout=" + getLayoutRes()
            + "}"
            + super.toString();
    }

    @Override
    protected JournalUpdateModel.UpdateHolder createNewHolder(ViewParent parent) {
        // A fresh holder is made for each new view, and the parent argument is not used.
        return new JournalUpdateModel.UpdateHolder();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder controller, UpdateHolder object, int position) {
        // Fails if the item's hash changed between addTo and this bind.
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            position);
    }
}
