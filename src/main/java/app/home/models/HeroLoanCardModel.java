/*
 * Describes a loan card row: it holds a required LoanCardView.Model, an optional LoanCardListener
 * and two optional callbacks that take a LoanItem and a CategoryRow, builds the LoanCardView in
 * code and hands those values to it. Setters call Z0 before storing, and F0 refuses the model when
 * setPopulate has not succeeded. H0 binds all four values, I0 binds only those that differ from a
 * previous model of this class, and i1 nulls the three handlers on release while populate stays
 * bound. Handlers take part in equals and hashCode only as present or absent, while populate is
 * compared by value.
 */
package app.home.models;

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

import app.basket2.CategoryRow;
import app.basket2.LoanItem;
import mj.z_2;
import yj.p_2;

public class HeroLoanCardModel extends v_2<LoanCardView>
        implements b0_2<LoanCardView> {

    /**
     * Each of these is called back from p, i1, c1 or d1 only when non-null.
     */
    private s0_2<HeroLoanCardModel, LoanCardView> boundListener;
    private w0_2<HeroLoanCardModel, LoanCardView> unboundListener;
    private y0_2<HeroLoanCardModel, LoanCardView> visibilityStateChangedListener;
    private x0_2<HeroLoanCardModel, LoanCardView> visibilityChangedListener;
    /**
     * Bit 0 records a successful setPopulate; F0 checks that bit alone.
     */
    private final BitSet assignedFields = new BitSet(4);
    private LoanCardView.Model populate_Model;
    private LoanCardView.LoanCardListener listener_Listener = null;
    /**
     * Both callbacks receive a LoanItem and a CategoryRow; they default to null and H0 passes them
     * to the view unchanged.
     */
    private p_2<? super LoanItem, ? super CategoryRow, z_2> onLoanItemClicked_Function2 = null;
    private p_2<? super LoanItem, ? super CategoryRow, z_2> onAddToBasketClicked_Function2 = null;

    @Override
    public void F0(q_2 controller) {
        super.F0(controller);
        G0(controller);

        if (!assignedFields.get(0)) {
            throw new IllegalStateException("A value is required for populate");
        }
    }

    @Override
    public void H0(LoanCardView object) {
        super.H0(object);
        object.bind(populate_Model);
        object.setListener(listener_Listener);
        object.setOnLoanItemClicked(onLoanItemClicked_Function2);
        object.setOnAddToBasketClicked(onAddToBasketClicked_Function2);
    }

    // Rebinds only the values that differ from the previously bound model.
    @Override
    public void I0(LoanCardView object, v_2 previousModel) {
        if (!(previousModel instanceof HeroLoanCardModel)) {
            H0(object);
            return;
        }
        HeroLoanCardModel that = (HeroLoanCardModel) previousModel;
        // The superclass bind is called directly so that this class's values are only set by the
        // checks that follow.
        super.H0(object);

        // Null-safe value check: populate is rebound when exactly one side is null or the two
        // models are unequal.
        if (populate_Model != null ? !populate_Model.equals(that.populate_Model) : that.populate_Model != null) {
            object.bind(populate_Model);
        }
        // The listener and both callbacks are compared by presence only: e.g. a previous non-null
        // onLoanItemClicked replaced by a different non-null function makes no call, and the view
        // keeps the earlier function.
        if ((listener_Listener == null) != (that.listener_Listener == null)) {
            object.setListener(listener_Listener);
        }
        if ((onLoanItemClicked_Function2 == null) != (that.onLoanItemClicked_Function2 == null)) {
            object.setOnLoanItemClicked(onLoanItemClicked_Function2);
        }
        if ((onAddToBasketClicked_Function2 == null) != (that.onAddToBasketClicked_Function2 == null)) {
            object.setOnAddToBasketClicked(onAddToBasketClicked_Function2);
        }
    }

    @Override
    public void i1(LoanCardView object) {
        super.i1(object);

        if (unboundListener != null) {
            unboundListener.a(this, object);
        }
        object.setListener(null);
        object.setOnLoanItemClicked(null);
        object.setOnAddToBasketClicked(null);
    }

    @Override
    public void v0(y_2 holder, LoanCardView object, int position) {
        j1("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void p(LoanCardView object, int position) {

        if (boundListener != null) {
            boundListener.a(this, object, position);
        }

        j1("The model was changed during the bind call.", position);
    }

    @Override
    public int O0(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    public HeroLoanCardModel setListener(LoanCardView.LoanCardListener listener) {
        Z0();
        this.listener_Listener = listener;
        return this;
    }

    public HeroLoanCardModel setOnAddToBasketClicked(p_2<? super LoanItem, ? super CategoryRow, z_2> onAddToBasketClicked) {
        Z0();
        this.onAddToBasketClicked_Function2 = onAddToBasketClicked;
        return this;
    }

    public HeroLoanCardModel setOnLoanItemClicked(p_2<? super LoanItem, ? super CategoryRow, z_2> onLoanItemClicked) {
        Z0();
        this.onLoanItemClicked_Function2 = onLoanItemClicked;
        return this;
    }

    @Override
    public String toString() {
        return "HeroLoanCardViewModel_{" +
                "populate_Model=" + populate_Model +
                ", listener_Listener=" + listener_Listener +
                "}" + super.toString();
    }

    @Override
    public void c1(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, LoanCardView view) {
        if (visibilityChangedListener != null) {
            visibilityChangedListener.a(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.c1(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    /**
     * Stores the listener that d1 calls; equals and hashCode see it only as present or absent.
     */
    public HeroLoanCardModel setOnVisibilityStateChangedListener(
            y0_2<HeroLoanCardModel, LoanCardView> onVisibilityStateChanged) {
        Z0();
        this.visibilityStateChangedListener = onVisibilityStateChanged;
        return this;
    }

    @Override
    public void d1(int visibilityState, LoanCardView view) {
        if (visibilityStateChangedListener != null) {
            visibilityStateChangedListener.a(this, view, visibilityState);
        }
        super.d1(visibilityState, view);
    }

    /**
     * Null throws IllegalArgumentException before bit 0 is set, leaving F0's requirement unmet.
     */
    public HeroLoanCardModel setPopulate(LoanCardView.Model populate) {
        if (populate == null) {
            throw new IllegalArgumentException("populate cannot be null");
        }
        assignedFields.set(0);
        Z0();
        this.populate_Model = populate;
        return this;
    }

    /**
     * Returns null until setPopulate has succeeded.
     */
    public LoanCardView.Model getPopulate() {
        return populate_Model;
    }

    @Override
    protected int L0() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public HeroLoanCardModel S0(long id) {
        super.S0(id);
        return this;
    }

    public HeroLoanCardModel setIdText(CharSequence key) {
        super.T0(key);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof HeroLoanCardModel)) return false;
        if (!super.equals(o)) return false;
        HeroLoanCardModel that = (HeroLoanCardModel) o;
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
        if ((listener_Listener == null) != (that.listener_Listener == null)) {
            return false;
        }
        if ((onLoanItemClicked_Function2 == null) != (that.onLoanItemClicked_Function2 == null)) {
            return false;
        }
        return (onAddToBasketClicked_Function2 == null) == (that.onAddToBasketClicked_Function2 == null);
    }

    @Override
    protected int P0() {
        return 0;
    }

    @Override
    public LoanCardView K0(ViewGroup parent) {
        LoanCardView v = new LoanCardView(parent.getContext());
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
        _result = 31 * _result + (listener_Listener != null ? 1 : 0);
        _result = 31 * _result + (onLoanItemClicked_Function2 != null ? 1 : 0);
        _result = 31 * _result + (onAddToBasketClicked_Function2 != null ? 1 : 0);
        return _result;
    }
}
