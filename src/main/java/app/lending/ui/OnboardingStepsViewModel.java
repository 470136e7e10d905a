/*
 * Epoxy model for a full-width RegistrationSearchView built in code, with a required
 * RegistrationSearchView.Model and two optional click listeners for search and registration. addTo
 * throws unless populate received a non-null model, and each setter calls onMutation before
 * storing. A full bind pushes the model and both listeners, while the diff bind pushes only the
 * parts that changed. handlePostBind then calls view.bindClickListeners, and unbind clears both
 * listeners. equals and hashCode compare the model by value and the listeners only by whether they
 * are set.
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

public class OnboardingStepsViewModel extends EpoxyModel<RegistrationSearchView> implements GeneratedModel<RegistrationSearchView>, OnboardingStepsModelBuilder {
    // Bit 0 marks that the required populate value has been set.
    private final BitSet assignedFlags = new BitSet(3);
    /**
     * The four callback fields are invoked only when non-null and compared by nullness alone.
     */
    private OnModelBoundListener<OnboardingStepsViewModel, RegistrationSearchView> onBindListener;
    private OnModelUnboundListener<OnboardingStepsViewModel, RegistrationSearchView> onUnbindListener;
    private OnModelVisibilityStateChangedListener<OnboardingStepsViewModel, RegistrationSearchView> onVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<OnboardingStepsViewModel, RegistrationSearchView> onVisibilityChangedListener;
    /**
     * Required, and non-null once set, because populate rejects null.
     */
    private RegistrationSearchView.Model populate;
    /**
     * Both click listeners are optional, default to null, and count only by nullness in equals,
     * hashCode and the diff bind.
     */
    private View.OnClickListener registrationClickListener = null;
    private View.OnClickListener searchClickListener = null;

    /**
     * Throws only after super.addTo and addWithDebugValidation have both run, if populate was
     * never set.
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
    public OnboardingStepsViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public OnboardingStepsViewModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    /**
     * Null throws before bit 0, onMutation or the field change, so the model stays as it was.
     */
    @Override
    public OnboardingStepsViewModel populate(RegistrationSearchView.Model populate) {
        if (populate != null) {
            this.assignedFlags.set(0);
            onMutation();
            this.populate = populate;
            return this;
        }
        throw new IllegalArgumentException("populate cannot be null");
    }

    /**
     * Accepts null; a full bind then passes null to the view.
     */
    @Override
    public OnboardingStepsViewModel onRegistrationClick(View.OnClickListener registrationClickListener) {
        onMutation();
        this.registrationClickListener = registrationClickListener;
        return this;
    }

    /**
     * Accepts null; a full bind then passes null to the view.
     */
    @Override
    public OnboardingStepsViewModel onSearchClick(View.OnClickListener searchClickListener) {
        onMutation();
        this.searchClickListener = searchClickListener;
        return this;
    }

    /**
     * The item spans the whole row, e.g. all 3 spans of a 3-span grid.
     */
    @Override
    public int getSpanSize(int maxSpanSize, int position, int itemCount) {
        return maxSpanSize;
    }

    /**
     * The view is created in buildView, so no layout resource exists and asking for one throws.
     */
    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Both listeners are cleared after the unbind callback, so a recycled view holds neither of
     * this model's callbacks.
     */
    @Override
    public void unbind(RegistrationSearchView object) {
        super.unbind(object);
        OnModelUnboundListener<OnboardingStepsViewModel, RegistrationSearchView> listener = this.onUnbindListener;
        if (listener != null) {
            listener.onModelUnbound(this, object);
        }
        object.setRegistrationClickListener(null);
        object.setSearchClickListener(null);
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    /**
     * Full width (-1, MATCH_PARENT) and content height (-2, WRAP_CONTENT).
     */
    @Override
    public RegistrationSearchView buildView(ViewGroup parent) {
        RegistrationSearchView view = new RegistrationSearchView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    /**
     * view.bindClickListeners runs last, after the bound listener and the mutation check, and
     * after bind has set both listeners.
     */
    @Override
    public void handlePostBind(RegistrationSearchView view, int position) {
        OnModelBoundListener<OnboardingStepsViewModel, RegistrationSearchView> listener = this.onBindListener;
        if (listener != null) {
            listener.onModelBound(this, view, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        view.bindClickListeners();
    }

    /**
     * Catches a change made between addTo and bind before the view is touched.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, RegistrationSearchView view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * The model is rebound only when populate differs by equals. The search listener is checked
     * before the registration listener, and each is pushed independently when its own nullness
     * changed. E.g. if only search goes from null to set, only setSearchClickListener is called. A
     * previous model of another class gets the full bind.
     */
    @Override
    public void bind(RegistrationSearchView view, EpoxyModel<?> previousModel) {
        if (previousModel instanceof OnboardingStepsViewModel) {
            OnboardingStepsViewModel that = (OnboardingStepsViewModel) previousModel;
            super.bind(view);
            RegistrationSearchView.Model model = this.populate;
            if (model != null ? !model.equals(that.populate) : that.populate != null) {
                view.bind(this.populate);
            }
            if ((this.searchClickListener == null) != (that.searchClickListener == null)) {
                view.setSearchClickListener(this.searchClickListener);
            }
            if ((this.registrationClickListener == null) != (that.registrationClickListener == null)) {
                view.setRegistrationClickListener(this.registrationClickListener);
                return;
            }
            return;
        }
        bind(view);
    }

    /**
     * Full bind: model first, then search, then registration, all unconditionally.
     */
    @Override
    public void bind(RegistrationSearchView view) {
        super.bind(view);
        view.bind(this.populate);
        view.setSearchClickListener(this.searchClickListener);
        view.setRegistrationClickListener(this.registrationClickListener);
    }

    /**
     * Both visibility callbacks notify the registered listener, then the base class.
     */
    @Override
    public void onVisibilityChanged(float xProgress, float yProgress, int animationStage, int animationEdge, RegistrationSearchView object) {
        OnModelVisibilityChangedListener<OnboardingStepsViewModel, RegistrationSearchView> listener = this.onVisibilityChangedListener;
        if (listener != null) {
            listener.onVisibilityChanged(this, object, xProgress, yProgress, animationStage, animationEdge);
        }
        super.onVisibilityChanged(xProgress, yProgress, animationStage, animationEdge, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibility, RegistrationSearchView object) {
        OnModelVisibilityStateChangedListener<OnboardingStepsViewModel, RegistrationSearchView> listener = this.onVisibilityStateChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, object, visibility);
        }
        super.onVisibilityStateChanged(visibility, object);
    }

    /**
     * The four callback flags are tested in one condition. populate is then compared by equals,
     * and the registration and search listeners by nullness.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof OnboardingStepsViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        OnboardingStepsViewModel that = (OnboardingStepsViewModel) o;
        if (!((this.onBindListener == null) == (that.onBindListener == null) && (this.onUnbindListener == null) == (that.onUnbindListener == null) && (this.onVisibilityStateChangedListener == null) == (that.onVisibilityStateChangedListener == null) && (this.onVisibilityChangedListener == null) == (that.onVisibilityChangedListener == null))) {
            return false;
        }
        RegistrationSearchView.Model model = this.populate;
        if (model != null ? !model.equals(that.populate) : that.populate != null) {
            return false;
        }
        if ((this.registrationClickListener == null) != (that.registrationClickListener == null)) {
            return false;
        }
        return (this.searchClickListener == null) == (that.searchClickListener == null);
    }

    /**
     * Extends the fold with registration and then search. E.g. base hash 0, populate hash 1 and
     * both click listeners set give 1*961 + 1*31 + 1 = 993.
     */
    @Override
    public int hashCode() {
        int hashCode;
        int hashCode4 = ((((((((((super.hashCode() * 31) + (this.onBindListener != null ? 1 : 0)) * 31) + (this.onUnbindListener != null ? 1 : 0)) * 31) + (this.onVisibilityStateChangedListener != null ? 1 : 0)) * 31) + (this.onVisibilityChangedListener != null ? 1 : 0)) * 31) + (this.populate != null ? this.populate.hashCode() : 0)) * 31;
        // i starts at 1 and drops to 0 when the search listener is null; it is the last term of
        // the hash.
        int i = 1;
        if (this.registrationClickListener != null) {
            hashCode = 1;
        } else {
            hashCode = 0;
        }
        int hashCode5 = (hashCode4 + hashCode) * 31;
        if (this.searchClickListener == null) {
            i = 0;
        }
        return hashCode5 + i;
    }

    /**
     * Prints populate and both listener objects, then the base description.
     */
    @Override
    public String toString() {
        return "OnboardingStepsModel_{populate_Model=" + this.populate + ", registrationClickListener_OnClickListener=" + this.registrationClickListener + ", searchClickListener_OnClickListener=" + this.searchClickListener + "}" + super.toString();
    }
}
