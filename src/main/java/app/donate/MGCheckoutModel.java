/*
 * Builds the full-screen MonthlyPlanView for checkout and binds its plan data and two click
 * listeners. setPopulate is mandatory: it marks bit 0, and F0 throws if that bit is missing when
 * the model is added. H0 applies everything, and I0 applies only what differs from the previous
 * checkout model. p calls applyListeners on the view after the bind listener, and i1 sets both
 * listeners to null and calls clearListeners when the view is unbound. equals and hashCode compare
 * the plan data by value and every listener only by presence.
 */
package app.donate;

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

public class MGCheckoutModel extends v_2<MonthlyPlanView> implements b0_2<MonthlyPlanView>, CheckoutModelBuilder {
    /**
     * Both listeners default to null, and H0 passes that null to setDonate and setCheckout when
     * they were never set.
     */
    private View.OnClickListener checkoutListener = null;
    private View.OnClickListener donateListener = null;
    private s0_2<MGCheckoutModel, MonthlyPlanView> onBindListener;
    private w0_2<MGCheckoutModel, MonthlyPlanView> onUnbindListener;
    private x0_2<MGCheckoutModel, MonthlyPlanView> onVisibilityChangedListener;
    private y0_2<MGCheckoutModel, MonthlyPlanView> onVisibilityStateChangedListener;
    private MonthlyPlanView.MonthlyPlanViewModel populate;
    // Tracks which attributes have been assigned
    private final BitSet setFlags = new BitSet(3);

    @Override
    public void F0(q_2 controller) {
        super.F0(controller);
        G0(controller);
        // Adding the model without populate fails here with IllegalStateException, before any
        // bind.
        if (!this.setFlags.get(0)) {
            throw new IllegalStateException("A value is required for populate");
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MGCheckoutModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        MGCheckoutModel that = (MGCheckoutModel) o;
        if (((this.onBindListener == null ? (char) 0 : (char) 1) == (that.onBindListener == null ? (char) 0 : (char) 1)) && ((this.onUnbindListener == null ? (char) 0 : (char) 1) == (that.onUnbindListener == null ? (char) 0 : (char) 1)) && ((this.onVisibilityStateChangedListener == null ? (char) 0 : (char) 1) == (that.onVisibilityStateChangedListener == null ? (char) 0 : (char) 1)) && ((this.onVisibilityChangedListener == null ? (char) 0 : (char) 1) == (that.onVisibilityChangedListener == null ? (char) 0 : (char) 1))) {
            // Plan data is compared with equals, and two nulls count as equal.
            if (this.populate == null ? that.populate != null : !this.populate.equals(that.populate)) {
                return false;
            }
            if ((this.checkoutListener == null ? (char) 0 : (char) 1) == (that.checkoutListener == null ? (char) 0 : (char) 1)) {
                if ((this.donateListener == null ? (char) 0 : (char) 1) != (that.donateListener == null ? (char) 0 : (char) 1)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        int result2 = (result * 31) + (this.onBindListener == null ? 0 : 1);
        int result3 = (result2 * 31) + (this.onUnbindListener == null ? 0 : 1);
        int result4 = (result3 * 31) + (this.onVisibilityStateChangedListener == null ? 0 : 1);
        int result5 = (((result4 * 31) + (this.onVisibilityChangedListener == null ? 0 : 1)) * 31) + (this.populate != null ? this.populate.hashCode() : 0);
        return (((result5 * 31) + (this.checkoutListener != null ? 1 : 0)) * 31) + (this.donateListener == null ? 0 : 1);
    }

    @Override
    public void H0(MonthlyPlanView Order) {
        super.H0(Order);
        // The donate listener comes first, then the plan data, then the checkout listener; I0
        // keeps this order for the parts it reapplies.
        Order.setDonate(this.donateListener);
        Order.bind(this.populate);
        Order.setCheckout(this.checkoutListener);
    }

    @Override
    public void I0(MonthlyPlanView object, v_2 previousModel) {
        if (!(previousModel instanceof MGCheckoutModel)) {
            H0(object);
            return;
        }
        MGCheckoutModel that = (MGCheckoutModel) previousModel;
        super.H0(object);
        // A listener is reapplied only when one side is null and the other is not, the same
        // presence test that equals uses.
        if ((this.donateListener == null ? (char) 0 : (char) 1) != (that.donateListener == null ? (char) 0 : (char) 1)) {
            object.setDonate(this.donateListener);
        }
        // bind runs only when the plan data differs under equals.
        if (this.populate == null ? that.populate != null : !this.populate.equals(that.populate)) {
            object.bind(this.populate);
        }
        if ((this.checkoutListener == null ? (char) 0 : (char) 1) != (that.checkoutListener == null ? (char) 0 : (char) 1)) {
            object.setCheckout(this.checkoutListener);
        }
    }

    @Override
    public MonthlyPlanView K0(ViewGroup parent) {
        MonthlyPlanView Order = new MonthlyPlanView(parent.getContext());
        // -1 for both sizes is MATCH_PARENT, so the view fills its parent.
        Order.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -1));
        return Order;
    }

    @Override
    public MGCheckoutModel setCheckout(View.OnClickListener listener) {
        Z0();
        this.checkoutListener = listener;
        return this;
    }

    @Override
    public MGCheckoutModel setDonate(View.OnClickListener listener) {
        Z0();
        this.donateListener = listener;
        return this;
    }

    @Override
    public void p(MonthlyPlanView Order, int position) {
        if (this.onBindListener != null) {
            this.onBindListener.a(this, Order, position);
        }
        j1("The model was changed during the bind call.", position);
        // applyListeners runs on every bind, after the bind listener and the j1 call.
        Order.applyListeners();
    }

    @Override
    public void c1(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, MonthlyPlanView Order) {
        if (this.onVisibilityChangedListener != null) {
            this.onVisibilityChangedListener.a(this, Order, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.c1(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, Order);
    }

    @Override
    public String toString() {
        return "MGCheckoutModel_{populate_Model=" + this.populate + ", checkout_OnClickListener=" + this.checkoutListener + ", donate_OnClickListener=" + this.donateListener + "}" + super.toString();
    }

    @Override
    public void d1(int visibilityState, MonthlyPlanView Order) {
        if (this.onVisibilityStateChangedListener != null) {
            this.onVisibilityStateChangedListener.a(this, Order, visibilityState);
        }
        super.d1(visibilityState, Order);
    }

    @Override
    public MGCheckoutModel setPopulate(MonthlyPlanView.MonthlyPlanViewModel populate) {
        // Null is rejected before bit 0 is set, so a failed call still leaves the required value
        // missing.
        if (populate == null) {
            throw new IllegalArgumentException("populate cannot be null");
        }
        this.setFlags.set(0);
        Z0();
        this.populate = populate;
        return this;
    }

    @Override
    public void i1(MonthlyPlanView Order) {
        super.i1(Order);
        if (this.onUnbindListener != null) {
            this.onUnbindListener.a(this, Order);
        }
        // After the unbind listener has run, both listeners are set to null on the view and then
        // clearListeners is called.
        Order.setCheckout(null);
        Order.setDonate(null);
        Order.clearListeners();
    }

    @Override
    protected int L0() {
        // The view is built in code by K0, so no layout resource exists.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int O0(int totalSpanCount, int position, int itemCount) {
        // The full span count makes the checkout view take a whole row in a grid.
        return totalSpanCount;
    }

    @Override
    protected int P0() {
        return 0;
    }

    @Override
    public void v0(y_2 dataHolder, MonthlyPlanView Order, int position) {
        j1("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public MGCheckoutModel S0(long id) {
        super.S0(id);
        return this;
    }

    @Override
    public MGCheckoutModel setId(CharSequence key) {
        super.T0(key);
        return this;
    }
}
