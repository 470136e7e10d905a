/*
 * Describes one card row for a list built with the Epoxy library: it holds a required
 * GroupCardView.Model and an optional click listener, creates the GroupCardView in code and pushes
 * those values into it. Setters call Z0 before storing a value, and F0 rejects the model if
 * setPopulate never succeeded. H0 binds everything, I0 binds only what differs from a previous
 * model of the same class, p has the view apply its click listener after binding, and i1 strips
 * click handling from the view again. equals and hashCode compare populate by value and listeners
 * only by presence.
 */
package app.home.models;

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

public class DorveNorCardModel extends v_2<GroupCardView>
        implements b0_2<GroupCardView> {

    /**
     * These four listeners are called back from p, i1, c1 and d1 when non-null; equals and
     * hashCode see them only as present or absent.
     */
    private s0_2<DorveNorCardModel, GroupCardView> boundListener;
    private w0_2<DorveNorCardModel, GroupCardView> unboundListener;
    private y0_2<DorveNorCardModel, GroupCardView> visibilityStateChangedListener;
    private x0_2<DorveNorCardModel, GroupCardView> visibilityChangedListener;
    /**
     * Bit 0 is set once setPopulate succeeds and is the only bit F0 checks; the size given is just
     * an initial hint, since a BitSet grows as needed.
     */
    private final BitSet assignedFields = new BitSet(2);
    private GroupCardView.Model populate_Model;
    /**
     * Null unless setClickListener is called, and H0 passes it to the view as is.
     */
    private View.OnClickListener clickListener_OnClickListener = null;

    @Override
    public void F0(q_2 controller) {
        super.F0(controller);
        G0(controller);

        if (!assignedFields.get(0)) {
            throw new IllegalStateException("A value is required for populate");
        }
    }

    @Override
    public void H0(GroupCardView object) {
        super.H0(object);
        object.bind(populate_Model);
        object.setClickListener(clickListener_OnClickListener);
    }

    // Rebinds only the values that differ from the previously bound model.
    @Override
    public void I0(GroupCardView object, v_2 previousModel) {
        if (!(previousModel instanceof DorveNorCardModel)) {
            H0(object);
            return;
        }
        DorveNorCardModel that = (DorveNorCardModel) previousModel;
        // Calls the superclass bind directly rather than this.H0, so the card's own values are set
        // only by the checks below.
        super.H0(object);

        // Null-safe comparison: both populate values null means no rebind; one null and the other
        // not, or two unequal values, triggers bind.
        if (populate_Model != null ? !populate_Model.equals(that.populate_Model) : that.populate_Model != null) {
            object.bind(populate_Model);
        }
        // Only a switch between having and not having a listener is pushed, so replacing one
        // non-null listener with another makes no call and the view keeps the one it had.
        if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
            object.setClickListener(clickListener_OnClickListener);
        }
    }

    @Override
    public void i1(GroupCardView object) {
        super.i1(object);

        if (unboundListener != null) {
            unboundListener.a(this, object);
        }
        object.setClickListener(null);
        object.clearClickListeners();
    }

    @Override
    public void v0(y_2 holder, GroupCardView object, int position) {
        j1("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void p(GroupCardView object, int position) {

        if (boundListener != null) {
            boundListener.a(this, object, position);
        }

        j1("The model was changed during the bind call.", position);
        object.applyClickListener();
    }

    /**
     * Accepts null, which H0 then passes to the view.
     */
    public DorveNorCardModel setClickListener(View.OnClickListener clickListener) {
        Z0();
        this.clickListener_OnClickListener = clickListener;
        return this;
    }

    @Override
    public String toString() {
        return "DorveNorCardViewModel_{" +
                "populate_Model=" + populate_Model +
                ", clickListener_OnClickListener=" + clickListener_OnClickListener +
                "}" + super.toString();
    }

    @Override
    public void c1(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, GroupCardView view) {
        if (visibilityChangedListener != null) {
            visibilityChangedListener.a(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.c1(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public void d1(int visibilityState, GroupCardView view) {
        if (visibilityStateChangedListener != null) {
            visibilityStateChangedListener.a(this, view, visibilityState);
        }
        super.d1(visibilityState, view);
    }

    /**
     * Null is rejected before bit 0 is set, so a failed call leaves the model still failing F0's
     * check.
     */
    public DorveNorCardModel setPopulate(GroupCardView.Model populate) {
        if (populate == null) {
            throw new IllegalArgumentException("populate cannot be null");
        }
        assignedFields.set(0);
        Z0();
        this.populate_Model = populate;
        return this;
    }

    @Override
    protected int L0() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int O0(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public DorveNorCardModel S0(long id) {
        super.S0(id);
        return this;
    }

    public DorveNorCardModel setIdText(CharSequence key) {
        super.T0(key);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof DorveNorCardModel)) return false;
        if (!super.equals(o)) return false;
        DorveNorCardModel that = (DorveNorCardModel) o;
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((unboundListener == null) != (that.unboundListener == null)) {
            return false;
        }
        if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
            return false;
        }
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
            return false;
        }
        if (populate_Model != null ? !populate_Model.equals(that.populate_Model) : that.populate_Model != null) {
            return false;
        }
        return (clickListener_OnClickListener == null) == (that.clickListener_OnClickListener == null);
    }

    @Override
    protected int P0() {
        return 0;
    }

    @Override
    public GroupCardView K0(ViewGroup parent) {
        GroupCardView v = new GroupCardView(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public int hashCode() {
        int _result = super.hashCode();
        _result = 31 * _result + (boundListener != null ? 1 : 0);
        _result = 31 * _result + (unboundListener != null ? 1 : 0);
        _result = 31 * _result + (visibilityStateChangedListener != null ? 1 : 0);
        _result = 31 * _result + (visibilityChangedListener != null ? 1 : 0);
        _result = 31 * _result + (populate_Model != null ? populate_Model.hashCode() : 0);
        _result = 31 * _result + (clickListener_OnClickListener != null ? 1 : 0);
        return _result;
    }
}
