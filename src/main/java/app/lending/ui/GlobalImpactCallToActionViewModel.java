/*
 * Epoxy model that creates a full-width FindLoanView in code and carries one click listener to it.
 * The controller adds it through addTo, which records its state for the
 * validateStateHasNotChangedSinceAdded checks run before and after binding. onFindLoanClick calls
 * onMutation before storing, so a late change is caught. Binding pushes the listener to the view,
 * handlePostBind then calls view.bindClickListener, and unbind clears the listener again. equals
 * and hashCode look only at whether each listener is null, and the diff bind relies on the same
 * test.
 */
package app.lending.ui;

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

public class GlobalImpactCallToActionViewModel extends EpoxyModel<FindLoanView> implements GeneratedModel<FindLoanView>, GlobalImpactCallToActionModelBuilder {
    /**
     * Null until onFindLoanClick sets it. Swapping one non-null listener for another does not
     * change equals or hashCode.
     */
    private View.OnClickListener findLoanClickListener = null;
    /**
     * The four listener fields below are invoked only when non-null and take part in equals and
     * hashCode by nullness alone.
     */
    private OnModelBoundListener<GlobalImpactCallToActionViewModel, FindLoanView> onBindListener;
    private OnModelUnboundListener<GlobalImpactCallToActionViewModel, FindLoanView> onUnbindListener;
    private OnModelVisibilityStateChangedListener<GlobalImpactCallToActionViewModel, FindLoanView> onVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<GlobalImpactCallToActionViewModel, FindLoanView> onVisibilityChangedListener;

    /**
     * super.addTo runs first, then addWithDebugValidation records the added state that
     * handlePreBind and handlePostBind later compare against.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Both id overrides narrow the return type so chained calls keep this model's own setters.
     */
    @Override
    public GlobalImpactCallToActionViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public GlobalImpactCallToActionViewModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    /**
     * onMutation runs before the assignment so Epoxy can reject a change to a model already added
     * to a controller.
     */
    @Override
    public GlobalImpactCallToActionViewModel onFindLoanClick(View.OnClickListener findLoanClickListener) {
        onMutation();
        this.findLoanClickListener = findLoanClickListener;
        return this;
    }

    /**
     * Returning maxSpanSize makes the item fill a whole row in a grid; e.g. with 4 spans it takes
     * all 4.
     */
    @Override
    public int getSpanSize(int maxSpanSize, int position, int itemCount) {
        return maxSpanSize;
    }

    /**
     * There is no layout resource because buildView makes the view in code, so any layout lookup
     * ends in this exception.
     */
    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * The unbind listener sees the view before its click listener is cleared, so a recycled view
     * does not keep this model's callback.
     */
    @Override
    public void unbind(FindLoanView object) {
        super.unbind(object);
        OnModelUnboundListener<GlobalImpactCallToActionViewModel, FindLoanView> listener = this.onUnbindListener;
        if (listener != null) {
            listener.onModelUnbound(this, object);
        }
        object.setFindLoanClickListener(null);
    }

    /**
     * Returns 0 instead of a layout id, since getDefaultLayout has none to give.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    /**
     * -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving full width and a height that fits the
     * content.
     */
    @Override
    public FindLoanView buildView(ViewGroup parent) {
        FindLoanView view = new FindLoanView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    /**
     * Runs after bind: the bound listener first, then the mutation check, then
     * view.bindClickListener, which comes after bind has already handed the listener to the view.
     */
    @Override
    public void handlePostBind(FindLoanView view, int position) {
        OnModelBoundListener<GlobalImpactCallToActionViewModel, FindLoanView> listener = this.onBindListener;
        if (listener != null) {
            listener.onModelBound(this, view, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        view.bindClickListener();
    }

    /**
     * Runs before bind, so a model changed after addTo fails before the view is touched.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, FindLoanView view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Full bind, used for a fresh view or when the previous model is of another class. It always
     * pushes the listener, null included.
     */
    @Override
    public void bind(FindLoanView view) {
        super.bind(view);
        view.setFindLoanClickListener(this.findLoanClickListener);
    }

    /**
     * In both visibility callbacks the registered listener is told first, then the base class
     * handles the event.
     */
    @Override
    public void onVisibilityChanged(float xProgress, float yProgress, int animationStage, int animationEdge, FindLoanView object) {
        OnModelVisibilityChangedListener<GlobalImpactCallToActionViewModel, FindLoanView> listener = this.onVisibilityChangedListener;
        if (listener != null) {
            listener.onVisibilityChanged(this, object, xProgress, yProgress, animationStage, animationEdge);
        }
        super.onVisibilityChanged(xProgress, yProgress, animationStage, animationEdge, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibility, FindLoanView object) {
        OnModelVisibilityStateChangedListener<GlobalImpactCallToActionViewModel, FindLoanView> listener = this.onVisibilityStateChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, object, visibility);
        }
        super.onVisibilityStateChanged(visibility, object);
    }

    /**
     * Diff bind. With a previous model of this class, the listener is pushed only when its
     * nullness changed, e.g. from null to non-null. Between two non-null listeners no set call is
     * made, so the view keeps the one it has. Any other previous model falls back to the full
     * bind.
     */
    @Override
    public void bind(FindLoanView view, EpoxyModel<?> previousModel) {
        if (previousModel instanceof GlobalImpactCallToActionViewModel) {
            GlobalImpactCallToActionViewModel that = (GlobalImpactCallToActionViewModel) previousModel;
            super.bind(view);
            if ((this.findLoanClickListener == null) != (that.findLoanClickListener == null)) {
                view.setFindLoanClickListener(this.findLoanClickListener);
                return;
            }
            return;
        }
        bind(view);
    }

    /**
     * After the identity, type and base-class checks, each listener counts only by whether it is
     * null.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof GlobalImpactCallToActionViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        GlobalImpactCallToActionViewModel that = (GlobalImpactCallToActionViewModel) o;
        if ((this.onBindListener == null) == (that.onBindListener == null) && (this.onUnbindListener == null) == (that.onUnbindListener == null) && (this.onVisibilityStateChangedListener == null) == (that.onVisibilityStateChangedListener == null) && (this.onVisibilityChangedListener == null) == (that.onVisibilityChangedListener == null)) {
            if ((this.findLoanClickListener == null) == (that.findLoanClickListener == null)) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Folds the same nullness flags as equals into a 31-based hash that wraps on int overflow.
     * E.g. base hash h with only the click listener set gives h*31^5+1, that is h*28629151+1.
     */
    @Override
    public int hashCode() {
        int hashCode;
        int hashCode5 = ((((((((super.hashCode() * 31) + (this.onBindListener != null ? 1 : 0)) * 31) + (this.onUnbindListener != null ? 1 : 0)) * 31) + (this.onVisibilityStateChangedListener != null ? 1 : 0)) * 31) + (this.onVisibilityChangedListener != null ? 1 : 0)) * 31;
        if (this.findLoanClickListener != null) {
            hashCode = 1;
        } else {
            hashCode = 0;
        }
        return hashCode5 + hashCode;
    }

    /**
     * Prints the listener object itself, not only whether it is set, followed by the base
     * description.
     */
    @Override
    public String toString() {
        return "GlobalImpactCallToActionViewModel_{findLoanClickListener_OnClickListener=" + this.findLoanClickListener + "}" + super.toString();
    }
}
