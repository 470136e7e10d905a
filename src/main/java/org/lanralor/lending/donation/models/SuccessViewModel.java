/*
 * Epoxy model that creates a full-size DonationSuccessView in code and feeds it a required success
 * model along with optional done and share listeners. populate must be called before F0, which
 * throws otherwise; the two listener setters accept null. H0 pushes the share listener, then the
 * model, then the done listener, and I0 keeps that order but applies only what changed since the
 * previous SuccessViewModel. On unbind both listeners are set to null and the view's listeners are
 * cleared. Equality uses the model's value but only whether each listener is present.
 */
package org.lanralor.lending.donation.models;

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

public class SuccessViewModel extends v_2<DonationSuccessView> implements b0_2<DonationSuccessView>, SuccessViewModelBuilder {
  /**
   * Only bit 0 is set or read; populate sets it and F0 checks it.
   */
  private final BitSet requiredFlags = new BitSet(3);

  private s0_2<SuccessViewModel, DonationSuccessView> bindListener;

  private w0_2<SuccessViewModel, DonationSuccessView> unbindListener;

  private y0_2<SuccessViewModel, DonationSuccessView> visibilityStateListener;

  private x0_2<SuccessViewModel, DonationSuccessView> visibilityListener;

  /**
   * Remains null until populate is called; populate rejects null, so it never returns to null
   * afterwards.
   */
  private DonationSuccessView.DonationSuccessModel populate;

  /**
   * Both click listeners are optional; H0 passes them to the view even when they are null.
   */
  private View.OnClickListener doneListener = null;

  private View.OnClickListener shareListener = null;

  @Override
  public void F0(q_2 controller) {
    super.F0(controller);
    G0(controller);
    // Throws when populate was never called, even if the done and share listeners were both set.
    if (!requiredFlags.get(0)) {
      throw new IllegalStateException("A value is required for populate");
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SuccessViewModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SuccessViewModel that = (SuccessViewModel) o;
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
    // Only the success model is compared by value; the done and share listeners below only need to
    // match in being null or non-null.
    if (populate != null ? !populate.equals(that.populate) : that.populate != null) {
      return false;
    }
    if ((doneListener == null) != (that.doneListener == null)) {
      return false;
    }
    if ((shareListener == null) != (that.shareListener == null)) {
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
    // The presence-only terms keep hashCode consistent with equals; two models that differ only in
    // which non-null done listener they hold have the same hash.
    result = 31 * result + (doneListener != null ? 1 : 0);
    result = 31 * result + (shareListener != null ? 1 : 0);
    return result;
  }

  @Override
  public void H0(DonationSuccessView object) {
    // The share listener is set before bind and the done listener after it; I0 follows the same
    // order.
    super.H0(object);
    object.setShareListener(shareListener);
    object.bind(populate);
    object.setDoneListener(doneListener);
  }

  @Override
  public void I0(DonationSuccessView object, v_2 previousModel) {
    // A previous model of another type gives no baseline to compare with, so the full bind runs.
    if (!(previousModel instanceof SuccessViewModel)) {
      H0(object);
      return;
    }
    SuccessViewModel that = (SuccessViewModel) previousModel;
    // Calls the superclass full bind rather than its diffing variant, then checks each of this
    // model's three values against the previous model.
    super.H0(object);
    // Only a switch between null and non-null sets the share listener again; a different non-null
    // listener leaves the view's current one as it was.
    if ((shareListener == null) != (that.shareListener == null)) {
      object.setShareListener(shareListener);
    }
    // Compared with equals, so an equal success model skips the rebind.
    if (populate != null ? !populate.equals(that.populate) : that.populate != null) {
      object.bind(populate);
    }
    // Same presence-only rule as for the share listener.
    if ((doneListener == null) != (that.doneListener == null)) {
      object.setDoneListener(doneListener);
    }
  }

  @Override
  public DonationSuccessView K0(ViewGroup parent) {
    // Unlike DonationTotalsModel, the view matches the parent in both width and height.
    DonationSuccessView view = new DonationSuccessView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    return view;
  }

  @Override
  protected int L0() {
    // This model has no layout resource, so asking for one throws.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int O0(int width, int height, int position) {
    // Returns the width argument unchanged; height and position are not used.
    return width;
  }

  @Override
  protected int P0() {
    return 0;
  }

  /**
   * The order is: bind listener, then j1, then the view applies its listeners.
   */
  @Override
  public void p(DonationSuccessView object, int position) {
    if (bindListener != null) {
      bindListener.a(this, object, position);
    }
    j1("The model was changed during the bind call.", position);
    object.applyListeners();
  }

  @Override
  public void c1(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DonationSuccessView object) {
    if (visibilityListener != null) {
      visibilityListener.a(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.c1(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void d1(int visibilityState, DonationSuccessView object) {
    if (visibilityStateListener != null) {
      visibilityStateListener.a(this, object, visibilityState);
    }
    super.d1(visibilityState, object);
  }

  @Override
  public String toString() {
    return "SuccessViewModel_{"
        + "populate_Model=" + populate
        + ", doneListener_OnClickListener=" + doneListener
        + ", shareListener_OnClickListener=" + shareListener
        + "}"
        + super.toString();
  }

  @Override
  public SuccessViewModel text(CharSequence text) {
    super.T0(text);
    return this;
  }

  @Override
  public void v0(y_2 allModels, DonationSuccessView object, int position) {
    j1("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SuccessViewModel S0(long id) {
    super.S0(id);
    return this;
  }

  /**
   * The null check comes before the flag and Z0, so a rejected call changes nothing.
   */
  @Override
  public SuccessViewModel populate(DonationSuccessView.DonationSuccessModel populate) {
    if (populate == null) {
      throw new IllegalArgumentException("populate cannot be null");
    }
    requiredFlags.set(0);
    Z0();
    this.populate = populate;
    return this;
  }

  /**
   * Null is allowed and stored; unlike populate, this setter sets no required flag.
   */
  @Override
  public SuccessViewModel setDoneListener(View.OnClickListener doneListener) {
    Z0();
    this.doneListener = doneListener;
    return this;
  }

  @Override
  public SuccessViewModel setShareListener(View.OnClickListener shareListener) {
    Z0();
    this.shareListener = shareListener;
    return this;
  }

  @Override
  public void i1(DonationSuccessView object) {
    // After the superclass and the unbind listener, both listeners are set to null on the view and
    // then clearListeners runs.
    super.i1(object);
    if (unbindListener != null) {
      unbindListener.a(this, object);
    }
    object.setDoneListener(null);
    object.setShareListener(null);
    object.clearListeners();
  }
}
