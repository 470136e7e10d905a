/*
 * Describes one TextBlockView row whose content is a TextBlockView.TextBlockModel that must be set
 * before F0 runs. setPopulateModel rejects null and sets bit 0 of requiredFields, and F0 throws
 * when that bit is clear. The view is created in code at full width. H0 pushes the content, I0
 * pushes it only when it differs from the previous model's, and i1 calls clearContent on the view.
 * equals and hashCode compare the content by value and listeners only by presence.
 */
package app.borrower.ui;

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

import java.util.BitSet;

public class FormattedTextModel extends v_2<TextBlockView>
    implements b0_2<TextBlockView>, FormattedTextBuilder {

  @Nullable private s0_2<FormattedTextModel, TextBlockView> bindListener_epoxyGeneratedModel;
  @Nullable private w0_2<FormattedTextModel, TextBlockView> unbindListener_epoxyGeneratedModel;
  @Nullable
  private y0_2<FormattedTextModel, TextBlockView> visibilityChangedListener_epoxyGeneratedModel;
  @Nullable
  private x0_2<FormattedTextModel, TextBlockView> visibilityStateChangedListener_epoxyGeneratedModel;
  private TextBlockView.TextBlockModel populate_Model;
  /**
   * Bit 0 stands for populate. Only setPopulateModel sets it, and nothing clears it.
   */
  private final BitSet requiredFields = new BitSet(1);

  @Override
  public void F0(q_2 holder) {
    super.F0(holder);
    G0(holder);
    // The check comes after super.F0 and G0, so both still run when populate is missing, and only
    // then is the exception thrown.
    if (!requiredFields.get(0)) {
      throw new IllegalStateException("A value is required for populate");
    }
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof FormattedTextModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    FormattedTextModel that = (FormattedTextModel) o;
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

    return true;
  }

  @Override
  public int hashCode() {
    // Matches equals term for term. Example: with no listeners set and a TextBlockModel hashing to
    // 7, the last step adds 7 to 31 times the running value.
    int result = super.hashCode();
    result = 31 * result + (bindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (unbindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (populate_Model != null ? populate_Model.hashCode() : 0);
    return result;
  }


  @Override
  public void H0(TextBlockView object) {
    super.H0(object);
    // Binds without a null check. populate_Model is null only while bit 0 is unset, which is the
    // state in which F0 throws.
    object.bind(populate_Model);
  }

  @Override
  public void I0(TextBlockView object, v_2 previousModel) {
    if (!(previousModel instanceof FormattedTextModel)) {
      H0(object);
      return;
    }

    FormattedTextModel that = (FormattedTextModel) previousModel;
    // Uses super.H0 rather than this H0, so the content is not pushed twice. Example: a previous
    // model holding an equal TextBlockModel leads to no bind call at all.
    super.H0(object);
    if (populate_Model != null ? !populate_Model.equals(that.populate_Model)
        : that.populate_Model != null) {
      object.bind(populate_Model);
    }
  }

  @Override
  public TextBlockView K0(ViewGroup parent) {
    TextBlockView view = new TextBlockView(parent.getContext());
    view.setLayoutParams(
        new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void v0(y_2 parentModel, TextBlockView object, int index) {
    j1("The model was changed between being added to the controller and being bound.", index);
  }

  @Override
  public void p(TextBlockView object, int index) {
    if (bindListener_epoxyGeneratedModel != null) {
      bindListener_epoxyGeneratedModel.a(this, object, index);
    }

    j1("The model was changed during the bind call.", index);
  }

  @Override
  protected int P0() {
    return 0;
  }

  @Override
  public FormattedTextModel S0(long id) {
    super.S0(id);
    return this;
  }

  @Override
  public FormattedTextModel setPopulateModel(TextBlockView.TextBlockModel populateModel) {
    // The null check runs before the bit is set and before Z0, so a rejected call leaves both the
    // field and requiredFields unchanged.
    if (populateModel == null) {
      throw new IllegalArgumentException("populate cannot be null");
    }
    requiredFields.set(0);
    Z0();
    populate_Model = populateModel;
    return this;
  }

  @Override
  public FormattedTextModel setTitle(CharSequence title) {
    super.T0(title);
    return this;
  }

  @Override
  public void d1(int position, TextBlockView object) {
    // The listener runs first, then the superclass, and c1 below keeps the same order.
    if (visibilityChangedListener_epoxyGeneratedModel != null) {
      visibilityChangedListener_epoxyGeneratedModel.a(this, object, position);
    }
    super.d1(position, object);
  }

  @Override
  public void c1(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, TextBlockView object) {
    if (visibilityStateChangedListener_epoxyGeneratedModel != null) {
      visibilityStateChangedListener_epoxyGeneratedModel.a(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.c1(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  protected int L0() {
    // Views come from K0 in code, so there is no layout id to return, and calling this throws.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int O0(int widthSpec, int totalWidth, int numRows) {
    return widthSpec;
  }

  @Override
  public String toString() {
    return "FormattedTextModel_{"
        + "populate_Model=" + populate_Model
        + "}"
        + super.toString();
  }

  @Override
  public void i1(TextBlockView object) {
    // The superclass step and the unbind listener run before clearContent, so the listener still
    // sees the view with its content.
    super.i1(object);
    if (unbindListener_epoxyGeneratedModel != null) {
      unbindListener_epoxyGeneratedModel.a(this, object);
    }
    object.clearContent();
  }
}
