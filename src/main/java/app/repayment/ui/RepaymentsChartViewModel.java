/*
 * Binds a RepaymentsChartView for an Epoxy list, creating the view in code and passing it a
 * required chart model through bindModel, plus optional callbacks. setPopulate sets bit 0 of
 * assignedFlags and addTo throws if that bit is clear, so populate must be set before the model is
 * added. On bind the model pushes every property, or only those that differ from a previous model
 * of the same class. After binding it fires any bound listener and checks that the model was not
 * changed. unbind sets the view's callbacks to null and calls clearClickListeners.
 */
package app.repayment.ui;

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

/**
 * Epoxy model that binds a {@link RepaymentsChartView}.
 */
public class RepaymentsChartViewModel extends EpoxyModel<RepaymentsChartView> implements GeneratedModel<RepaymentsChartView> {
    /**
     * setPopulate sets bit 0 and addTo reads it; no other bit is touched, so it acts as a single
     * flag for the required value.
     */
    private final BitSet assignedFlags = new BitSet(2);
    private OnModelBoundListener<RepaymentsChartViewModel, RepaymentsChartView> boundListener;
    private OnModelUnboundListener<RepaymentsChartViewModel, RepaymentsChartView> unboundListener;
    private OnModelVisibilityStateChangedListener<RepaymentsChartViewModel, RepaymentsChartView> visibilityChangedListener;
    private OnModelVisibilityChangedListener<RepaymentsChartViewModel, RepaymentsChartView> visibilityStateChangedListener;
    /**
     * Required chart data, null only until setPopulate stores a non-null value.
     */
    private RepaymentsChartView.Model populate;
    /**
     * Optional callbacks of type RepaymentsGroupModel.RepaymentsCallbacks; null is allowed and is
     * passed to the view as is.
     */
    private RepaymentsGroupModel.RepaymentsCallbacks callbacks = null;

    @Override
    public void addTo(EpoxyController holder) {
        super.addTo(holder);
        addWithDebugValidation(holder);
        // Reached only after the model is added, so a missing setPopulate call fails here with an
        // IllegalStateException rather than at bind time.
        if (!assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for populate");
        }
    }

    @Override
    protected int getDefaultLayout() {
        // There is no layout resource because buildView constructs the view directly, so calling
        // this throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int width, int widthSpec, int heightSpec) {
        // The span equals the total span count passed in, so 2 of 2 means the chart takes a full
        // row.
        return width;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder controller, RepaymentsChartView view, int position) {
        // Guards against setters running between add and bind by throwing, with the given position
        // in the report.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(RepaymentsChartView tRepaymentsChartView, int i) {
        if (boundListener != null)
            boundListener.onModelBound(this, tRepaymentsChartView, i);
        // Because this runs after the bound listener, changes made by that listener are also
        // reported.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public void unbind(RepaymentsChartView tRepaymentsChartView) {
        super.unbind(tRepaymentsChartView);
        if (unboundListener != null)
            unboundListener.onModelUnbound(this, tRepaymentsChartView);
        // Undoes what bind put on the view: callbacks go to null, then clearClickListeners runs.
        tRepaymentsChartView.setCallbacks(null);
        tRepaymentsChartView.clearClickListeners();
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, RepaymentsChartView tRepaymentsChartView) {
        // The listener runs before EpoxyModel, the same order as in onVisibilityChanged below.
        if (visibilityChangedListener != null)
            visibilityChangedListener.onVisibilityStateChanged(this, tRepaymentsChartView, visibilityState);
        super.onVisibilityStateChanged(visibilityState, tRepaymentsChartView);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int top, int bottom, RepaymentsChartView tRepaymentsChartView) {
        if (visibilityStateChangedListener != null)
            visibilityStateChangedListener.onVisibilityChanged(this, tRepaymentsChartView, percentVisibleHeight, percentVisibleWidth, top, bottom);
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, top, bottom, tRepaymentsChartView);
    }

    @Override
    public RepaymentsChartView buildView(ViewGroup parent) {
        // Created with the parent's context, at full parent width and content height.
        RepaymentsChartView view = new RepaymentsChartView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(
                                 ViewGroup.LayoutParams.MATCH_PARENT,
                                 ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public String toString() {
        // Lists populate and callbacks, followed by EpoxyModel's own string.
        return "RepaymentsChartViewModel_{" +
                "populate_Model=" + populate +
                ", callbacks_Callbacks=" + callbacks +
                "}" + super.toString();
    }

    @Override
    public void bind(final RepaymentsChartView item, EpoxyModel previousModel) {
        // A previous model of another class gives nothing to diff against, so the full bind runs.
        if (!(previousModel instanceof RepaymentsChartViewModel)) {
            bind(item);
            return;
        }
        RepaymentsChartViewModel that = (RepaymentsChartViewModel) previousModel;
        super.bind(item);
        // Only push the properties that differ from the previously bound model.
        if ((populate != null) ? !populate.equals(that.populate) : that.populate != null) {
            item.bindModel(populate);
        }
        // Only a change between having and not having callbacks triggers setCallbacks; two
        // different non-null callbacks objects count as the same.
        if ((callbacks == null) != (that.callbacks == null)) {
            item.setCallbacks(callbacks);
        }
    }

    @Override
    public void bind(RepaymentsChartView item) {
        super.bind(item);
        // In a full bind both values go to the view, even when callbacks is null.
        item.bindModel(populate);
        item.setCallbacks(callbacks);
    }

    /**
     * Model instance.
     */
    public RepaymentsChartViewModel setPopulate(RepaymentsChartView.Model populate) {
        // Null is rejected before any flag or field changes, so the model's state is unchanged on
        // failure.
        if (populate == null) {
            throw new IllegalArgumentException("populate cannot be null");
        }
        assignedFlags.set(0);
        // onMutation precedes the write; if it throws, populate keeps its previous value.
        onMutation();
        this.populate = populate;
        return this;
    }

    /**
     * callbacks instance.
     */
    public RepaymentsChartViewModel setCallbacks(RepaymentsGroupModel.RepaymentsCallbacks callbacks) {
        // Accepts null and sets no flag, since callbacks are optional.
        onMutation();
        this.callbacks = callbacks;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RepaymentsChartViewModel)) return false;
        if (!super.equals(o)) return false;
        RepaymentsChartViewModel that = (RepaymentsChartViewModel) o;
        // Listeners and callbacks only count by whether they are set.
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if ((unboundListener == null) != (that.unboundListener == null)) return false;
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) return false;
        if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) return false;
        // populate uses its own equals, so two models with equal chart data and callbacks set on
        // both are equal.
        if ((populate != null) ? !populate.equals(that.populate) : that.populate != null) return false;
        return (callbacks == null) == (that.callbacks == null);
    }

    @Override
    public int hashCode() {
        // Built to agree with equals. Listeners and callbacks add 1 when set and 0 otherwise,
        // populate adds its hash, and each step multiplies the running value by 31, wrapping on
        // int overflow. For super hash h, populate hash p and no listeners or callbacks, the
        // result is h·31^6 + 31·p.
        int hashCode = super.hashCode();
        hashCode = 31 * hashCode + (boundListener != null ? 1 : 0);
        hashCode = 31 * hashCode + (unboundListener != null ? 1 : 0);
        hashCode = 31 * hashCode + (visibilityChangedListener != null ? 1 : 0);
        hashCode = 31 * hashCode + (visibilityStateChangedListener != null ? 1 : 0);
        hashCode = 31 * hashCode + ((populate != null) ? populate.hashCode() : 0);
        hashCode = 31 * hashCode + (callbacks != null ? 1 : 0);
        return hashCode;
    }

    @Override
    public RepaymentsChartViewModel id(long id) {
        // Overridden to return this class so that chained setters keep working.
        super.id(id);
        return this;
    }

    public RepaymentsChartViewModel withKey(CharSequence key) {
        // Uses a CharSequence key as the id and returns this.
        super.id(key);
        return this;
    }

}
