/*
 * Epoxy model for a donate button, built on DonateButtonModel, that holds four listener fields and
 * adds fluent setters. Setters that change the model or the click listener call Z0 before they
 * write. Each setter returns this so calls can be chained. The overridden hooks run the matching
 * listener, if one is present, around the superclass call. equals and hashCode use the inherited
 * state and the model's value, but only the presence of each listener, so models that differ just
 * in which listener object they hold compare equal.
 */
package org.lanralor.lending.donation.models;

import android.view.View;
import android.view.ViewParent;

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

public class DonationButtonModel extends DonateButtonModel implements b0_2<DonateButtonModel.DonateButtonHolder> {
  private s0_2<DonationButtonModel, DonateButtonModel.DonateButtonHolder> bindListener;

  private w0_2<DonationButtonModel, DonateButtonModel.DonateButtonHolder> unbindListener;

  private y0_2<DonationButtonModel, DonateButtonModel.DonateButtonHolder> visibilityStateListener;

  private x0_2<DonationButtonModel, DonateButtonModel.DonateButtonHolder> visibilityListener;

  /**
   * The listener runs before j1, so any change it makes to the model is already in place when j1
   * receives the position and the message.
   */
  @Override
  public void p(DonateButtonModel.DonateButtonHolder holder, int position) {
    if (bindListener != null) {
      bindListener.a(this, holder, position);
    }
    j1("The model was changed during the bind call.", position);
  }

  @Override
  public void F0(q_2 controller) {
    // G0 runs after the superclass call and receives the same controller.
    super.F0(controller);
    G0(controller);
  }

  /**
   * Z0 runs before the write. A null model is accepted; equals treats it as equal only to another
   * null model, and hashCode adds 0 for it.
   */
  public DonationButtonModel setModel(DonateButtonModel.DonateButtonState model) {
    Z0();
    this.model = model;
    return this;
  }

  /**
   * The visibility listener sees the values before the superclass handles them; i1 uses the
   * opposite order.
   */
  @Override
  public void c1(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DonateButtonModel.DonateButtonHolder holder) {
    if (visibilityListener != null) {
      visibilityListener.a(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.c1(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void d1(int visibilityState, DonateButtonModel.DonateButtonHolder holder) {
    if (visibilityStateListener != null) {
      visibilityStateListener.a(this, holder, visibilityState);
    }
    super.d1(visibilityState, holder);
  }

  @Override
  public void i1(DonateButtonModel.DonateButtonHolder holder) {
    // The superclass unbind finishes before the unbind listener runs, so the listener sees the
    // holder after super.i1 has returned.
    super.i1(holder);
    if (unbindListener != null) {
      unbindListener.a(this, holder);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof DonationButtonModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    DonationButtonModel that = (DonationButtonModel) o;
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
    // Of the values below, only the model is compared by value; the click listener, like the four
    // listeners above, counts as equal whenever both sides are null or both are non-null.
    if (model != null ? !model.equals(that.model) : that.model != null) {
      return false;
    }
    if ((getClickListener() == null) != (that.getClickListener() == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 or 0 instead of its own hash, which keeps hashCode consistent with
    // equals. For example, with a superclass hash h and only bindListener set, this step gives
    // 31*h+1.
    result = 31 * result + (bindListener != null ? 1 : 0);
    result = 31 * result + (unbindListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + (model != null ? model.hashCode() : 0);
    result = 31 * result + (getClickListener() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DonationButton_{"
        + "model=" + model
        + ", clickListener=" + getClickListener()
        + "}"
        + super.toString();
  }

  public DonationButtonModel setOnClickListener2(View.OnClickListener clickListener) {
    Z0();
    // The listener is stored as given; a null argument removes it.
    super.setClickListener(clickListener);
    return this;
  }

  public DonationButtonModel setOnClickCallback(u0_2<DonationButtonModel, DonateButtonModel.DonateButtonHolder> clickListener) {
    Z0();
    // A non-null callback is wrapped in a d1_2 before it is stored, so the stored click listener
    // is the wrapper, not the callback itself.
    if (clickListener == null) {
      super.setClickListener(null);
    } else {
      super.setClickListener(new d1_2<>(clickListener));
    }
    return this;
  }

  /**
   * Ignores the parent and returns a new, empty holder on every call.
   */
  @Override
  protected DonateButtonModel.DonateButtonHolder n1(ViewParent parent) {
    return new DonateButtonModel.DonateButtonHolder();
  }

  @Override
  public void v0(y_2 allModels, DonateButtonModel.DonateButtonHolder holder, int position) {
    j1("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Narrows the return type to this class so that setting the id can be chained with the other
   * setters.
   */
  @Override
  public DonationButtonModel S0(long id) {
    super.S0(id);
    return this;
  }

  /**
   * Passes the label to T0 and returns this for chaining.
   */
  public DonationButtonModel setLabel(CharSequence label) {
    super.T0(label);
    return this;
  }

  public DonateButtonModel.DonateButtonState getModel() {
    return model;
  }

  /**
   * Passes the style to h1 and returns this for chaining.
   */
  public DonationButtonModel setStyle(v_2.b_2 style) {
    super.h1(style);
    return this;
  }
}
