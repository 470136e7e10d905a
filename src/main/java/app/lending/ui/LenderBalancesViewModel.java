/*
 * Epoxy model for a full-width LenderBalancesView built in code, carrying a required
 * LenderBalancesView.Model and an optional find-loan click listener. populate must be called with
 * a non-null model before addTo, which throws otherwise. Both setters call onMutation before
 * storing. Binding hands the model to view.bind and the listener to the view, handlePostBind then
 * calls view.bindFindLoanClick, and unbind clears the listener. equals and hashCode use the
 * model's own equality but only the listener's nullness. The diff bind uses the same split to skip
 * work that would leave the view unchanged.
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

import java.util.BitSet;

public class LenderBalancesViewModel extends EpoxyModel<LenderBalancesView> implements GeneratedModel<LenderBalancesView>, LenderBalancesModelBuilder {
    // Bit 0 marks that the required populate value has been set.
    private final BitSet assignedFlags = new BitSet(2);
    /**
     * Optional and null until onFindLoanClick is called. Only its nullness counts in equals,
     * hashCode and the diff bind.
     */
    private View.OnClickListener findLoanClickListener = null;
    /**
     * These four listener fields are called only when non-null and compared by nullness alone.
     */
    private OnModelBoundListener<LenderBalancesViewModel, LenderBalancesView> onBindListener;
    private OnModelUnboundListener<LenderBalancesViewModel, LenderBalancesView> onUnbindListener;
    private OnModelVisibilityStateChangedListener<LenderBalancesViewModel, LenderBalancesView> onVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<LenderBalancesViewModel, LenderBalancesView> onVisibilityChangedListener;
    /**
     * Required and set only through populate, which refuses null, so once bit 0 is set this field
     * is non-null.
     */
    private LenderBalancesView.Model populate;

    /**
     * The populate check runs only after super.addTo and addWithDebugValidation have both been
     * done.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!this.assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for populate");
        }
    }

    @Override
    public LenderBalancesViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public LenderBalancesViewModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    /**
     * A null argument throws before the flag, onMutation or the field are touched, so a failed
     * call leaves the model as it was.
     */
    @Override
    public LenderBalancesViewModel populate(LenderBalancesView.Model populate) {
        if (populate != null) {
            this.assignedFlags.set(0);
            onMutation();
            this.populate = populate;
            return this;
        }
        throw new IllegalArgumentException("populate cannot be null");
    }

    /**
     * Accepts null, which leaves the view with no listener on the next full bind.
     */
    @Override
    public LenderBalancesViewModel onFindLoanClick(View.OnClickListener findLoanClickListener) {
        onMutation();
        this.findLoanClickListener = findLoanClickListener;
        return this;
    }

    /**
     * Taking maxSpanSize spans the full row of a grid layout.
     */
    @Override
    public int getSpanSize(int maxSpanSize, int position, int itemCount) {
        return maxSpanSize;
    }

    /**
     * The view comes from buildView, so no layout resource exists and a layout lookup throws.
     */
    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * The unbind listener runs before the click listener is cleared, so a recycled view drops this
     * model's callback.
     */
    @Override
    public void unbind(LenderBalancesView object) {
        super.unbind(object);
        OnModelUnboundListener<LenderBalancesViewModel, LenderBalancesView> listener = this.onUnbindListener;
        if (listener != null) {
            listener.onModelUnbound(this, object);
        }
        object.setFindLoanClickListener(null);
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    /**
     * MATCH_PARENT width (-1) and WRAP_CONTENT height (-2).
     */
    @Override
    public LenderBalancesView buildView(ViewGroup parent) {
        LenderBalancesView view = new LenderBalancesView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    /**
     * Order is bound listener, then the mutation check, then view.bindFindLoanClick after bind has
     * set the listener.
     */
    @Override
    public void handlePostBind(LenderBalancesView view, int position) {
        OnModelBoundListener<LenderBalancesViewModel, LenderBalancesView> listener = this.onBindListener;
        if (listener != null) {
            listener.onModelBound(this, view, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        view.bindFindLoanClick();
    }

    /**
     * Fails if the model changed between addTo and binding, before any bind work reaches the view.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, LenderBalancesView view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Against a previous model of this class, view.bind runs only when populate differs by equals.
     * E.g. an equal but separate Model object causes no rebind. The listener is pushed only when
     * its nullness changed. Any other previous model gets the full bind.
     */
    @Override
    public void bind(LenderBalancesView view, EpoxyModel<?> previousModel) {
        if (previousModel instanceof LenderBalancesViewModel) {
            LenderBalancesViewModel that = (LenderBalancesViewModel) previousModel;
            super.bind(view);
            LenderBalancesView.Model model = this.populate;
            if (model != null ? !model.equals(that.populate) : that.populate != null) {
                view.bind(this.populate);
            }
            if ((this.findLoanClickListener == null) != (that.findLoanClickListener == null)) {
                view.setFindLoanClickListener(this.findLoanClickListener);
                return;
            }
            return;
        }
        bind(view);
    }

    /**
     * Full bind always pushes the model, then the listener, with no comparison.
     */
    @Override
    public void bind(LenderBalancesView view) {
        super.bind(view);
        view.bind(this.populate);
        view.setFindLoanClickListener(this.findLoanClickListener);
    }

    /**
     * Both visibility callbacks notify the registered listener before the base class.
     */
    @Override
    public void onVisibilityChanged(float xProgress, float yProgress, int animationStage, int animationEdge, LenderBalancesView object) {
        OnModelVisibilityChangedListener<LenderBalancesViewModel, LenderBalancesView> listener = this.onVisibilityChangedListener;
        if (listener != null) {
            listener.onVisibilityChanged(this, object, xProgress, yProgress, animationStage, animationEdge);
        }
        super.onVisibilityChanged(xProgress, yProgress, animationStage, animationEdge, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibility, LenderBalancesView object) {
        OnModelVisibilityStateChangedListener<LenderBalancesViewModel, LenderBalancesView> listener = this.onVisibilityStateChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, object, visibility);
        }
        super.onVisibilityStateChanged(visibility, object);
    }

    /**
     * Listener flags are checked in a fixed order, and any mismatch returns false early. Then
     * populate is compared null-safely with its own equals, and the click listener last by
     * nullness.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof LenderBalancesViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        LenderBalancesViewModel that = (LenderBalancesViewModel) o;
        if ((this.onBindListener == null) != (that.onBindListener == null)) {
            return false;
        }
        if ((this.onUnbindListener == null) != (that.onUnbindListener == null)) {
            return false;
        }
        if ((this.onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
            return false;
        }
        if ((this.onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
            return false;
        }
        LenderBalancesView.Model model = this.populate;
        if (model != null ? !model.equals(that.populate) : that.populate != null) {
            return false;
        }
        return (this.findLoanClickListener == null) == (that.findLoanClickListener == null);
    }

    /**
     * Folds the same fields as equals as hash*31+value, with populate's hash entering as 0 when
     * null. E.g. base hash 0, populate hash 2 and the click listener set give 2*31+1 = 63.
     */
    @Override
    public int hashCode() {
        int hashCode;
        int hashCode4 = ((((((((((super.hashCode() * 31) + (this.onBindListener != null ? 1 : 0)) * 31) + (this.onUnbindListener != null ? 1 : 0)) * 31) + (this.onVisibilityStateChangedListener != null ? 1 : 0)) * 31) + (this.onVisibilityChangedListener != null ? 1 : 0)) * 31) + (this.populate != null ? this.populate.hashCode() : 0)) * 31;
        if (this.findLoanClickListener != null) {
            hashCode = 1;
        } else {
            hashCode = 0;
        }
        return hashCode4 + hashCode;
    }

    /**
     * Prints populate and the listener objects, then the base description.
     */
    @Override
    public String toString() {
        return "LenderBalancesViewModel_{populate_Model=" + this.populate + ", findLoanClickListener_OnClickListener=" + this.findLoanClickListener + "}" + super.toString();
    }
}
