/*
 * Epoxy model that creates a KivaCreditView in code and pushes into it a required credit model and
 * an optional click listener. populate must be called before F0, which throws otherwise. H0 binds
 * both values; I0, given a previously bound DonationTotalsModel, re-applies only the values that
 * changed. On unbind the view's click listener is cleared. Equality uses the credit model's value
 * but only whether each listener is present.
 */
package org.lanralor.lending.donation.models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.b0_2;
import com.airbnb.epoxy.d1_2;
import com.airbnb.epoxy.q_2;
import com.airbnb.epoxy.s0_2;
import com.airbnb.epoxy.u0_2;
import com.airbnb.epoxy.v_2;
import com.airbnb.epoxy.w0_2;
import com.airbnb.epoxy.x0_2;
import com.airbnb.epoxy.y0_2;
import com.airbnb.epoxy.y_2;

import java.util.BitSet;

public class DonationTotalsModel extends v_2<KivaCreditView> implements b0_2<KivaCreditView>, DonationTotalsModelBuilder {
  /**
   * Bit 0 is set by populate and checked by F0.
   */
  private final BitSet requiredFlags = new BitSet(2);

  private s0_2<DonationTotalsModel, KivaCreditView> bindListener;

  private w0_2<DonationTotalsModel, KivaCreditView> unbindListener;

  private y0_2<DonationTotalsModel, KivaCreditView> visibilityStateListener;

  private x0_2<DonationTotalsModel, KivaCreditView> visibilityListener;

  /**
   * Remains null until populate is called; once set, populate cannot reset it to null because it
   * rejects null.
   */
  private KivaCreditView.KivaCreditModel populate;

  /**
   * Optional; a null value is still passed to the view by H0.
   */
  private View.OnClickListener clickListener = null;

  @Override
  public void F0(q_2 controller) {
    super.F0(controller);
    G0(controller);
    // Throws for a model that was added without populate, for example one given only an id and
    // text.
    if (!requiredFlags.get(0)) {
      throw new IllegalStateException("A value is required for populate");
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof DonationTotalsModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    DonationTotalsModel that = (DonationTotalsModel) o;
    if ((bindListener == null) != (that.bindListener == null)) {
      return false;
    }
    if ((unbindListener == null) != (that.unbindListener == null)) {
      return false;
    }
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    if (populate != null ? !populate.equals(that.populate) : that.populate != null) {
      return false;
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (bindListener != null ? 1 : 0);
    result = 31 * result + (unbindListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + (populate != null ? populate.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public void H0(KivaCreditView object) {
    // Full bind: both values are pushed every time, including a null click listener.
    super.H0(object);
    object.bind(populate);
    object.setClickListener(clickListener);
  }

  @Override
  public void I0(KivaCreditView object, v_2 previousModel) {
    // A previous model of another type gives no baseline to compare with, so the full bind runs.
    if (!(previousModel instanceof DonationTotalsModel)) {
      H0(object);
      return;
    }
    DonationTotalsModel that = (DonationTotalsModel) previousModel;
    // Calls the superclass full bind rather than its diffing variant, then compares only this
    // model's two values.
    super.H0(object);
    // Compared with equals, so a distinct but equal credit model skips the rebind.
    if (populate != null ? !populate.equals(that.populate) : that.populate != null) {
      object.bind(populate);
    }
    // Only a switch between null and non-null sets the listener again; replacing one non-null
    // listener with another leaves the view's current listener as it was.
    if ((clickListener == null) != (that.clickListener == null)) {
      object.setClickListener(clickListener);
    }
  }

  @Override
  public KivaCreditView K0(ViewGroup parent) {
    // The view is built in code with the parent's context, filling the width and wrapping its
    // content in height.
    KivaCreditView view = new KivaCreditView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  /**
   * This model has no layout resource, so asking for one throws.
   */
  @Override
  protected int L0() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Returns the width argument unchanged; height and position are not used.
   */
  @Override
  public int O0(int width, int height, int position) {
    return width;
  }

  @Override
  protected int P0() {
    return 0;
  }

  /**
   * The order is: bind listener, then j1, then the view applies its click listener.
   */
  @Override
  public void p(KivaCreditView object, int position) {
    if (bindListener != null) {
      bindListener.a(this, object, position);
    }
    j1("The model was changed during the bind call.", position);
    object.applyClickListener();
  }

  /**
   * Z0 runs first. A non-null callback is wrapped in a d1_2 so it can be stored as a
   * View.OnClickListener, and null clears the field.
   */
  @Override
  public DonationTotalsModel clickCallback(
      u0_2<DonationTotalsModel, KivaCreditView> clickListener) {
    Z0();
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new d1_2<>(clickListener);
    }
    return this;
  }

  @Override
  public void c1(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, KivaCreditView object) {
    if (visibilityListener != null) {
      visibilityListener.a(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.c1(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void d1(int visibilityState, KivaCreditView object) {
    if (visibilityStateListener != null) {
      visibilityStateListener.a(this, object, visibilityState);
    }
    super.d1(visibilityState, object);
  }

  @Override
  public String toString() {
    return "DonationTotalsModel_{"
        + "populate_Model=" + populate
        + ", clickListener_OnClickListener=" + clickListener
        + "}"
        + super.toString();
  }

  @Override
  public DonationTotalsModel text(CharSequence text) {
    super.T0(text);
    return this;
  }

  @Override
  public void v0(y_2 allModels, KivaCreditView object, int position) {
    j1("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public DonationTotalsModel S0(long id) {
    super.S0(id);
    return this;
  }

  /**
   * The null check comes before everything else, so a rejected call leaves the flag, Z0 and the
   * old value untouched.
   */
  @Override
  public DonationTotalsModel populate(KivaCreditView.KivaCreditModel populate) {
    if (populate == null) {
      throw new IllegalArgumentException("populate cannot be null");
    }
    requiredFlags.set(0);
    Z0();
    this.populate = populate;
    return this;
  }

  public KivaCreditView.KivaCreditModel getPopulate() {
    return populate;
  }

  /**
   * After the superclass and the unbind listener, the view's listener is set to null and then
   * clearClickListener runs; both steps happen on every unbind.
   */
  @Override
  public void i1(KivaCreditView object) {
    super.i1(object);
    if (unbindListener != null) {
      unbindListener.a(this, object);
    }
    object.setClickListener(null);
    object.clearClickListener();
  }
}
