/*
 * Epoxy model for a loan list row, adding chainable setters, lifecycle listener hooks and value
 * equality on top of LoanItemModel. Setters other than id and setKey call onMutation before
 * storing a field, and addTo records the model's state, which handlePreBind and handlePostBind
 * check so edits after adding are reported. Bind, unbind and visibility callbacks forward to their
 * listener when one is set. Epoxy compares models with equals and hashCode to decide whether a row
 * changed, so how each field is compared controls rebinding.
 */
package app.loans.list;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import app.loan.strings.MetricsSource;
import app.loan.strings.StatusTextSource;

/**
 * Epoxy model for a lender loan item.
 */
public class LenderLoanItem
  extends LoanItemModel
  implements
    GeneratedModel<LoanItemModel.ViewHolder>,
    LenderLoanItemBuilder {

  /**
   * Optional listeners, each called from its matching callback only when non-null; equals and
   * hashCode look only at whether each one is set.
   */
  private OnModelBoundListener<LenderLoanItem, LoanItemModel.ViewHolder> onBindListener_epoxyGeneratedModel;

  private OnModelUnboundListener<LenderLoanItem, LoanItemModel.ViewHolder> onUnbindListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<LenderLoanItem, LoanItemModel.ViewHolder> onVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<LenderLoanItem, LoanItemModel.ViewHolder> onVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public LenderLoanItem id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public LenderLoanItem setKey(CharSequence key) {
    // The key goes to the base id(CharSequence), which turns it into the model's id, so rows built
    // with the same key count as the same item across rebuilds.
    super.id(key);
    return this;
  }

  @Override
  public LenderLoanItem setClickListener(OnModelClickListener<LenderLoanItem, LoanItemModel.ViewHolder> clickListener) {
    // Flagged before the change so Epoxy's debug validation can catch edits made after the model
    // was added to a controller.
    onMutation();
    // Null clears the click handler; otherwise the typed listener is wrapped in Epoxy's adapter,
    // which hands this model back to the callback.
    if (clickListener == null) {
      super.setClickListener(null);
    } else {
      super.setClickListener(new WrappedEpoxyModelClickListener<>(clickListener));
    }
    return this;
  }

  @Override
  public LenderLoanItem setSpanSize(int spanSize) {
    onMutation();
    super.setLayoutResId(spanSize);
    return this;
  }

  @Override
  public LenderLoanItem setColors(MetricsSource colors) {
    onMutation();
    this.colors = colors;
    return this;
  }

  @Override
  public LenderLoanItem setModel(LoanItemModel.LoanItemData model) {
    // Unlike colors and stringProvider, this data is compared with equals, so new unequal data
    // makes Epoxy see a changed row.
    onMutation();
    this.model = model;
    return this;
  }

  @Override
  public LenderLoanItem setStringProvider(StatusTextSource stringProvider) {
    onMutation();
    this.stringProvider = stringProvider;
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // After the base adds the model, addWithDebugValidation records its state so the bind hooks
    // can detect later changes.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePostBind(LoanItemModel.ViewHolder holder, int position) {
    // The listener runs before validation, so a listener that mutates the model is reported as a
    // change during the bind call.
    OnModelBoundListener<LenderLoanItem, LoanItemModel.ViewHolder> listener = onBindListener_epoxyGeneratedModel;
    if (listener != null)  {
      listener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(LoanItemModel.ViewHolder holder) {
    // The base unbinds before the listener is told; the visibility callbacks below use the
    // opposite order, calling the listener before the base.
    super.unbind(holder);
    OnModelUnboundListener<LenderLoanItem, LoanItemModel.ViewHolder> listener = onUnbindListener_epoxyGeneratedModel;
    if (listener != null)  {
      listener.onModelUnbound(this, holder);
    }
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalVisibleHeight, int totalVisibleWidth, LoanItemModel.ViewHolder holder) {
    OnModelVisibilityChangedListener<LenderLoanItem, LoanItemModel.ViewHolder> listener = onVisibilityChangedListener_epoxyGeneratedModel;
    if (listener != null)  {
      listener.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, totalVisibleHeight, totalVisibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalVisibleHeight, totalVisibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, LoanItemModel.ViewHolder holder) {
    OnModelVisibilityStateChangedListener<LenderLoanItem, LoanItemModel.ViewHolder> listener = onVisibilityStateChangedListener_epoxyGeneratedModel;
    if (listener != null)  {
      listener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof LenderLoanItem)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    LenderLoanItem that = (LenderLoanItem) o;
    if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onUnbindListener_epoxyGeneratedModel == null) != (that.onUnbindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (model != null ? !model.equals(that.model) : that.model != null) {
      return false;
    }
    if ((getClickListener() == null) != (that.getClickListener() == null)) {
      return false;
    }
    if ((colors == null) != (that.colors == null)) {
      return false;
    }
    if ((stringProvider == null) != (that.stringProvider == null)) {
      return false;
    }
    if (getLayoutResId() != that.getLayoutResId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals so equal models hash alike: each step multiplies by 31, then adds 1 or 0 for
    // set-or-not fields, the model's own hash, or the layout id; with base hash h and only the
    // bind listener set, the first step gives 31*h+1.
    int result = super.hashCode();
    result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (model != null ? model.hashCode() : 0);
    result = 31 * result + (getClickListener() != null ? 1 : 0);
    result = 31 * result + (colors != null ? 1 : 0);
    result = 31 * result + (stringProvider != null ? 1 : 0);
    result = 31 * result + getLayoutResId();
    return result;
  }

  @Override
  public String toString() {
    // Listener fields are left out; the base class string follows the closing brace.
    return "LenderLoanItem_{"
        + "model=" + model
        + ", clickListener=" + getClickListener()
        + ", colors=" + colors
        + ", stringProvider=" + stringProvider
        + ", customLayout=" + getLayoutResId()
        + "}"
        + super.toString();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, LoanItemModel.ViewHolder object, int position) {
    // Compares against the state recorded in addTo, so any setter called after adding but before
    // binding is reported with this message.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  protected LoanItemModel.ViewHolder createNewHolder(ViewParent parent) {
    // Each call returns a new holder; the parent view is not used.
    return new LoanItemModel.ViewHolder();
  }
}
