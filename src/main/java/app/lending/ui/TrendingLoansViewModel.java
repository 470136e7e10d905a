/*
 * Epoxy model for a full-width TrendingCriteriaView built in code, holding a required
 * TrendingCriteriaView.Model and an optional criteria search handler of type l_2. addTo throws
 * unless populate was given a non-null value, and both setters call onMutation before storing. A
 * full bind passes the model and the handler to the view, the diff bind redoes only the parts that
 * changed, and unbind clears the handler. handlePostBind only notifies and validates; it makes no
 * further call on the view.
 */
package app.lending.ui;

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
import yj.l_2;

public class TrendingLoansViewModel extends EpoxyModel<TrendingCriteriaView> implements GeneratedModel<TrendingCriteriaView>, TrendingLoansModelBuilder {
    // Bit 0 marks that the required populate value has been set.
    private final BitSet assignedFlags = new BitSet(2);
    /**
     * Optional handler, compared only by nullness, so replacing one non-null handler with another
     * leaves equals, hashCode and the diff bind unaffected.
     */
    private l_2<? super String, z_2> criteriaSearchHandler = null;
    /**
     * These four callback fields are called only when non-null and enter equals and hashCode by
     * nullness.
     */
    private OnModelBoundListener<TrendingLoansViewModel, TrendingCriteriaView> onBindListener;
    private OnModelUnboundListener<TrendingLoansViewModel, TrendingCriteriaView> onUnbindListener;
    private OnModelVisibilityStateChangedListener<TrendingLoansViewModel, TrendingCriteriaView> onVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<TrendingLoansViewModel, TrendingCriteriaView> onVisibilityChangedListener;
    /**
     * Required; populate never stores null here.
     */
    private TrendingCriteriaView.Model populate;

    /**
     * The populate check follows both registration calls, so it fails only after super.addTo and
     * addWithDebugValidation have run.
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
    public TrendingLoansViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TrendingLoansViewModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    /**
     * Null throws at once, leaving the flag, the mutation state and the field unchanged.
     */
    @Override
    public TrendingLoansViewModel populate(TrendingCriteriaView.Model populate) {
        if (populate != null) {
            this.assignedFlags.set(0);
            onMutation();
            this.populate = populate;
            return this;
        }
        throw new IllegalArgumentException("populate cannot be null");
    }

    /**
     * Accepts null; the next full bind then hands null to the view.
     */
    @Override
    public TrendingLoansViewModel criteriaSearchHandler(l_2<? super String, z_2> criteriaSearchHandler) {
        onMutation();
        this.criteriaSearchHandler = criteriaSearchHandler;
        return this;
    }

    /**
     * The item always takes the full row of a grid.
     */
    @Override
    public int getSpanSize(int maxSpanSize, int position, int itemCount) {
        return maxSpanSize;
    }

    /**
     * The view is made in buildView, so there is no layout resource and asking for one throws.
     */
    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * The unbind listener runs first, then the handler is cleared so a recycled view drops it.
     */
    @Override
    public void unbind(TrendingCriteriaView object) {
        super.unbind(object);
        OnModelUnboundListener<TrendingLoansViewModel, TrendingCriteriaView> listener = this.onUnbindListener;
        if (listener != null) {
            listener.onModelUnbound(this, object);
        }
        object.setCriteriaSearchHandler(null);
    }

    /**
     * No layout id exists to return, so 0 is used.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    /**
     * -1 and -2 give MATCH_PARENT width and WRAP_CONTENT height.
     */
    @Override
    public TrendingCriteriaView buildView(ViewGroup parent) {
        TrendingCriteriaView view = new TrendingCriteriaView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    /**
     * Runs the bound listener, then checks that bind made no change to the model.
     */
    @Override
    public void handlePostBind(TrendingCriteriaView view, int position) {
        OnModelBoundListener<TrendingLoansViewModel, TrendingCriteriaView> listener = this.onBindListener;
        if (listener != null) {
            listener.onModelBound(this, view, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Fails if the model changed after addTo, before bind runs.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, TrendingCriteriaView view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * view.bind runs only when populate differs by equals, and the handler is pushed only when its
     * nullness changed, e.g. from set to null. A previous model of another class triggers the full
     * bind.
     */
    @Override
    public void bind(TrendingCriteriaView view, EpoxyModel<?> previousModel) {
        if (previousModel instanceof TrendingLoansViewModel) {
            TrendingLoansViewModel that = (TrendingLoansViewModel) previousModel;
            super.bind(view);
            TrendingCriteriaView.Model model = this.populate;
            if (model != null ? !model.equals(that.populate) : that.populate != null) {
                view.bind(this.populate);
            }
            if ((this.criteriaSearchHandler == null) != (that.criteriaSearchHandler == null)) {
                view.setCriteriaSearchHandler(this.criteriaSearchHandler);
                return;
            }
            return;
        }
        bind(view);
    }

    /**
     * Full bind pushes the model and then the handler, unconditionally.
     */
    @Override
    public void bind(TrendingCriteriaView view) {
        super.bind(view);
        view.bind(this.populate);
        view.setCriteriaSearchHandler(this.criteriaSearchHandler);
    }

    /**
     * Both visibility callbacks call the registered listener before the base class.
     */
    @Override
    public void onVisibilityChanged(float xProgress, float yProgress, int animationStage, int animationEdge, TrendingCriteriaView object) {
        OnModelVisibilityChangedListener<TrendingLoansViewModel, TrendingCriteriaView> listener = this.onVisibilityChangedListener;
        if (listener != null) {
            listener.onVisibilityChanged(this, object, xProgress, yProgress, animationStage, animationEdge);
        }
        super.onVisibilityChanged(xProgress, yProgress, animationStage, animationEdge, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibility, TrendingCriteriaView object) {
        OnModelVisibilityStateChangedListener<TrendingLoansViewModel, TrendingCriteriaView> listener = this.onVisibilityStateChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, object, visibility);
        }
        super.onVisibilityStateChanged(visibility, object);
    }

    /**
     * The four callback flags are checked one at a time with early returns. Then populate is
     * compared by equals and the handler last, by nullness.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TrendingLoansViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        TrendingLoansViewModel that = (TrendingLoansViewModel) o;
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
        TrendingCriteriaView.Model model = this.populate;
        if (model != null ? !model.equals(that.populate) : that.populate != null) {
            return false;
        }
        return (this.criteriaSearchHandler == null) == (that.criteriaSearchHandler == null);
    }

    /**
     * Folds the same fields as equals as hash*31+value. E.g. base hash 0, populate hash 3 and a
     * handler set give 3*31+1 = 94.
     */
    @Override
    public int hashCode() {
        int hashCode;
        int hashCode4 = ((((((((((super.hashCode() * 31) + (this.onBindListener != null ? 1 : 0)) * 31) + (this.onUnbindListener != null ? 1 : 0)) * 31) + (this.onVisibilityStateChangedListener != null ? 1 : 0)) * 31) + (this.onVisibilityChangedListener != null ? 1 : 0)) * 31) + (this.populate != null ? this.populate.hashCode() : 0)) * 31;
        if (this.criteriaSearchHandler != null) {
            hashCode = 1;
        } else {
            hashCode = 0;
        }
        return hashCode4 + hashCode;
    }

    /**
     * Only populate and the base description are printed; the handler is not part of the text.
     */
    @Override
    public String toString() {
        return "TrendingLoansViewModel_{populate_Model=" + this.populate + "}" + super.toString();
    }
}
