/*
 * Describes one SectionHeaderView row: it holds a SectionHeaderView.Model and a view-all click
 * listener, creates the view in code, and pushes both values onto it. equals and hashCode compare
 * the Model by value but each listener only by whether it is set. I0 uses the same tests to decide
 * which values to push again against a previous model. Both setters call Z0 before writing, and i1
 * passes null for the view-all listener.
 */
package app.borrower.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.b0_2;
import com.airbnb.epoxy.q_2;
import com.airbnb.epoxy.s0_2;
import com.airbnb.epoxy.v_2;
import com.airbnb.epoxy.w0_2;
import com.airbnb.epoxy.x0_2;
import com.airbnb.epoxy.y0_2;
import com.airbnb.epoxy.y_2;

public class CarouselHeaderModel extends v_2<SectionHeaderView>
    implements b0_2<SectionHeaderView> {

  @Nullable private s0_2<CarouselHeaderModel, SectionHeaderView> bindListener_epoxyGeneratedModel;
  @Nullable private w0_2<CarouselHeaderModel, SectionHeaderView> unbindListener_epoxyGeneratedModel;
  @Nullable
  private y0_2<CarouselHeaderModel, SectionHeaderView> visibilityChangedListener_epoxyGeneratedModel;
  @Nullable
  private x0_2<CarouselHeaderModel, SectionHeaderView> visibilityStateChangedListener_epoxyGeneratedModel;
  /**
   * Compared with equals, so a new but equal Model keeps two models equal and is not rebound by
   * I0.
   */
  private SectionHeaderView.Model populate_Model = null;
  /**
   * Tested only for null, both in equals and in I0.
   */
  private View.OnClickListener viewAllListener_OnClickListener = null;

  @Override
  public void F0(q_2 holder) {
    super.F0(holder);
    G0(holder);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof CarouselHeaderModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CarouselHeaderModel that = (CarouselHeaderModel) o;
    if ((bindListener_epoxyGeneratedModel == null) != (that.bindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((unbindListener_epoxyGeneratedModel == null) != (that.unbindListener_epoxyGeneratedModel
        == null)) {
      return false;
    }
    if ((visibilityChangedListener_epoxyGeneratedModel == null) != (that.visibilityChangedListener_epoxyGeneratedModel
        == null)) {
      return false;
    }
    if ((visibilityStateChangedListener_epoxyGeneratedModel == null) != (that.visibilityStateChangedListener_epoxyGeneratedModel
        == null)) {
      return false;
    }
    if (populate_Model != null ? !populate_Model.equals(that.populate_Model)
        : that.populate_Model != null) {
      return false;
    }
    if ((viewAllListener_OnClickListener == null) != (that.viewAllListener_OnClickListener == null)) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each listener adds 1 or 0 and the Model adds its own hash, matching equals. Example: two
    // models that are alike except that only one has a view-all listener differ by exactly 1,
    // since that term is added last.
    int result = super.hashCode();
    result = 31 * result + (bindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (unbindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (populate_Model != null ? populate_Model.hashCode() : 0);
    result = 31 * result + (viewAllListener_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public void H0(SectionHeaderView object) {
    super.H0(object);
    object.bind(populate_Model);
    object.setViewAllListener(viewAllListener_OnClickListener);
  }

  @Override
  public void I0(SectionHeaderView object, v_2 previousModel) {
    if (!(previousModel instanceof CarouselHeaderModel)) {
      H0(object);
      return;
    }

    CarouselHeaderModel that = (CarouselHeaderModel) previousModel;
    super.H0(object);
    if (populate_Model != null ? !populate_Model.equals(that.populate_Model)
        : that.populate_Model != null) {
      object.bind(populate_Model);
    }
    if ((viewAllListener_OnClickListener == null) != (that.viewAllListener_OnClickListener == null)) {
      object.setViewAllListener(viewAllListener_OnClickListener);
    }
  }

  @Override
  public SectionHeaderView K0(ViewGroup parent) {
    // Built in code with the parent's context, full width and wrapped height. No layout resource
    // is involved, which is why L0 throws.
    SectionHeaderView view = new SectionHeaderView(parent.getContext());
    view.setLayoutParams(
        new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void v0(y_2 parentModel, SectionHeaderView object, int index) {
    j1("The model was changed between being added to the controller and being bound.", index);
  }

  @Override
  public void p(SectionHeaderView object, int index) {
    if (bindListener_epoxyGeneratedModel != null) {
      bindListener_epoxyGeneratedModel.a(this, object, index);
    }

    j1("The model was changed during the bind call.", index);
    object.attachViewAllListener();
  }

  @Override
  protected int P0() {
    return 0;
  }

  @Override
  public CarouselHeaderModel S0(long id) {
    super.S0(id);
    return this;
  }

  /**
   * Accepts null, unlike the setter in FormattedTextModel. Z0 is called before the field changes.
   */
  public CarouselHeaderModel setPopulateModel(SectionHeaderView.Model populateModel) {
    Z0();
    populate_Model = populateModel;
    return this;
  }

  public CarouselHeaderModel setViewAllListener(View.OnClickListener viewAllListener) {
    Z0();
    viewAllListener_OnClickListener = viewAllListener;
    return this;
  }

  public CarouselHeaderModel setTitle(CharSequence title) {
    // Hands the title to T0 and returns this for chaining.
    super.T0(title);
    return this;
  }

  @Override
  public void d1(int position, SectionHeaderView object) {
    // The listener, when set, runs before the superclass call, and c1 below follows the same
    // order.
    if (visibilityChangedListener_epoxyGeneratedModel != null) {
      visibilityChangedListener_epoxyGeneratedModel.a(this, object, position);
    }
    super.d1(position, object);
  }

  @Override
  public void c1(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, SectionHeaderView object) {
    if (visibilityStateChangedListener_epoxyGeneratedModel != null) {
      visibilityStateChangedListener_epoxyGeneratedModel.a(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.c1(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  protected int L0() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int O0(int widthSpec, int totalWidth, int numRows) {
    return widthSpec;
  }

  @Override
  public String toString() {
    return "CarouselHeaderModelModel_{"
        + "populate_Model=" + populate_Model
        + ", viewAllListener_OnClickListener=" + viewAllListener_OnClickListener
        + "}"
        + super.toString();
  }

  @Override
  public void i1(SectionHeaderView object) {
    super.i1(object);
    if (unbindListener_epoxyGeneratedModel != null) {
      unbindListener_epoxyGeneratedModel.a(this, object);
    }
    object.setViewAllListener(null);
  }
}
