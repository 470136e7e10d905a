/*
 * Epoxy model for a GarreRiaView that it builds in K0 rather than inflating a layout, then fills
 * with a GarreRiaView.Model and a click listener. Callers set values through the chained
 * GarreRiaModelBuilder setters. setStats is required and marks a bit that F0 checks. On a full
 * bind, H0 pushes both values to the view, while I0 compares against the previously bound model
 * and pushes only what differs. equals and hashCode compare stats by value but every listener only
 * by whether it is null.
 */
package app.garreria;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.b0_2;
import com.airbnb.epoxy.q_2;
import com.airbnb.epoxy.s0_2;
import com.airbnb.epoxy.v_2;
import com.airbnb.epoxy.w0_2;
import com.airbnb.epoxy.x0_2;
import com.airbnb.epoxy.y0_2;
import com.airbnb.epoxy.y_2;

import java.util.BitSet;

/**
 * This Epoxy model builds its GarreRiaView in code and binds stats and a click listener to it.
 */
public class GarreRiaModel extends v_2<GarreRiaView>
        implements b0_2<GarreRiaView>,
        GarreRiaModelBuilder {

    /**
     * Bit 0 records that setStats was called; F0 reads it after G0 runs.
     */
    private final BitSet requiredFieldsSet = new BitSet(2);
    private s0_2<GarreRiaModel, GarreRiaView> boundListener;
    private w0_2<GarreRiaModel, GarreRiaView> unboundListener;
    private GarreRiaView.Model stats;
    private View.OnClickListener clickListener = (View.OnClickListener)null;
    private y0_2<GarreRiaModel, GarreRiaView> visibilityChangedListener;
    private x0_2<GarreRiaModel, GarreRiaView> visibilityStateChangedListener;

    @Override
    public void F0(q_2 holder) {
        super.F0(holder);
        G0(holder);
        // Throws when stats was never set, e.g. for a model given only an id and a click listener.
        if (!this.requiredFieldsSet.get(0)) {
            throw new IllegalStateException("A value is required for populate");
        }
    }

    @Override
    protected int L0() {
        // No layout id exists because K0 constructs the view directly, so any request for one
        // fails.
        throw new UnsupportedOperationException(
                "Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof GarreRiaModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        GarreRiaModel that = (GarreRiaModel) o;
        // Listeners take part only as null or non-null flags, matching the 1-or-0 terms in
        // hashCode so that equal models hash alike.
        if ((this.boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((this.unboundListener == null) != (that.unboundListener == null)) {
            return false;
        }
        if ((this.visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
            return false;
        }
        if ((this.visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
            return false;
        }
        if (this.stats != null ? !this.stats.equals(that.stats) : that.stats != null) {
            return false;
        }
        return (this.clickListener == null) == (that.clickListener == null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (stats != null ? stats.hashCode() : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public int O0(int viewType, int spanCount, int rowSpan) {
        return viewType;
    }

    @Override
    protected int P0() {
        return 0;
    }

    @Override
    public void H0(GarreRiaView object) {
        super.H0(object);
        // Stats can only be null here if setStats was never called, since setStats rejects null.
        object.bind(stats);
        object.setClickListener(clickListener);
    }

    @Override
    public void v0(y_2 holder, GarreRiaView object, int position) {
        j1("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void I0(GarreRiaView object, v_2 previousModel) {
        // A previous model of another type gives nothing to diff against, so the full H0 bind runs
        // instead.
        if (!(previousModel instanceof GarreRiaModel)) {
            H0(object);
            return;
        }

        GarreRiaModel that = (GarreRiaModel) previousModel;
        super.H0(object);
        // Rebinds stats only when it differs by equals, so an equal stats object from a rebuilt
        // model skips bind.
        if (this.stats != null ? !this.stats.equals(that.stats) : that.stats != null) {
            object.bind(stats);
        }

        // The listener is reapplied only when its nullness changed, the same rule equals uses.
        if ((this.clickListener == null) != (that.clickListener == null)) {
            object.setClickListener(clickListener);
        }
    }

    @Override
    public GarreRiaView K0(ViewGroup parent) {
        GarreRiaView v = new GarreRiaView(parent.getContext());
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the view spans its parent
        // and sizes its own height.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return v;
    }

    @Override
    public GarreRiaModel S0(long id) {
        super.S0(id);
        return this;
    }

    @Override
    public GarreRiaModel setStats(GarreRiaView.Model stats) {
        if (stats == null) {
            throw new IllegalArgumentException("populate cannot be null");
        }
        this.requiredFieldsSet.set(0);
        Z0();
        this.stats = stats;
        return this;
    }

    @Override
    public GarreRiaModel setClickListener(View.OnClickListener clickListener) {
        Z0();
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public GarreRiaModel id(CharSequence title) {
        super.T0(title);
        return this;
    }

    @Override
    public void p(GarreRiaView object, int position) {
        if (this.boundListener != null) {
            this.boundListener.a(this, object, position);
        }
        j1("The model was changed during the bind call.", position);
        // After the optional bound listener runs, the view's click listener is restored; i1 clears
        // it again on unbind.
        object.restoreClickListener();
    }

    @Override
    public void i1(GarreRiaView object) {
        super.i1(object);
        if (this.unboundListener != null) {
            this.unboundListener.a(this, object);
        }
        // Sets a null listener and then calls clearClickListener, the counterpart of
        // restoreClickListener in p.
        object.setClickListener((View.OnClickListener)null);
        object.clearClickListener();
    }

    @Override
    public void d1(int position, GarreRiaView object) {
        // In both d1 and c1 the visibility listener runs before the superclass handling.
        if (this.visibilityChangedListener != null) {
            this.visibilityChangedListener.a(this, object, position);
        }
        super.d1(position, object);
    }

    @Override
    public void c1(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, GarreRiaView object) {
        if (this.visibilityStateChangedListener != null) {
            this.visibilityStateChangedListener.a(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.c1(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public String toString() {
        return "GarreRiaViewModel_{" + "populate_Model=" + stats + ", clickListener_OnClickListener=" + clickListener + "}" + super.toString();
    }
}
