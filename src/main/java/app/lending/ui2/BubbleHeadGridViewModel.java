/*
 * Describes one full-width row holding a LendingMapView for an Epoxy list. The view is built in
 * code and fed three values. populateModel is required and compared by value; model and listener
 * are compared only by whether they are null. setPopulateModel must run before addTo, which throws
 * otherwise. On rebinding against a previous model of the same class, only setters whose values
 * differ are called, and unbind detaches the listener and model.
 */
package app.lending.ui2;

import android.view.ViewGroup;

import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyViewHolder;

import java.util.BitSet;

import kotlin.Unit;

import callback.Callback2;

public class BubbleHeadGridViewModel extends EpoxyModel<LendingMapView> implements GeneratedModel<LendingMapView> {
  private OnModelBoundListener<BubbleHeadGridViewModel, LendingMapView> onBoundListener;
  private OnModelUnboundListener<BubbleHeadGridViewModel, LendingMapView> onUnboundListener;
  private OnModelVisibilityStateChangedListener<BubbleHeadGridViewModel, LendingMapView> onVisibilityChangedListener;
  private OnModelVisibilityChangedListener<BubbleHeadGridViewModel, LendingMapView> onVisibilityStateChangedListener;

  /**
   * Required value, set only through setPopulateModel; the only field that equals, hashCode and
   * partial binding compare by value.
   */
  private LendingMapView.Model populateModel;

  /**
   * Receives bubble events from the view; compared only by null-ness, so swapping one non-null
   * listener for another does not count as a change.
   */
  private Callback2<? super LendingMapView.Bubble, Unit> listener;

  private LendingMapView.Model model;

  /**
   * Validation runs in order: base registration, debug checks, then the required-attribute check,
   * so a missing populate value fails right when the model is added.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Bit 0 is set only by setPopulateModel; without that call this throws.
    if (!assignedAttributes.get(0)) {
      throw new IllegalStateException("A value is required for populate");
    }
  }
  // Tracks which required attributes have been set.
  private final BitSet assignedAttributes = new BitSet(3);

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof BubbleHeadGridViewModel)) return false;
    if (!super.equals(o)) return false;
    BubbleHeadGridViewModel that = (BubbleHeadGridViewModel) o;
    // The four Epoxy callbacks count only by presence, so two models with different non-null
    // callbacks still compare equal.
    if ((onBoundListener == null) != (that.onBoundListener == null)) {
      return false;
    }
    if ((onUnboundListener == null) != (that.onUnboundListener == null)) {
      return false;
    }
    if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
      return false;
    }
    // Null-safe value check: both null is equal, one null is unequal, otherwise equals() decides.
    if (populateModel != null ? !populateModel.equals(that.populateModel) : that.populateModel != null) {
      return false;
    }
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    if ((model == null) != (that.model == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each term mirrors equals: a callback adds 1 or 0, so equal models always hash equal.
    result = 31 * result + (onBoundListener != null ? 1 : 0);
    result = 31 * result + (onUnboundListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (populateModel != null ? populateModel.hashCode() : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    result = 31 * result + (model != null ? 1 : 0);
    return result;
  }

  @Override
  public void bind(LendingMapView object) {
    super.bind(object);
    // Full bind pushes all three values in this order, including nulls.
    object.bindModel(populateModel);
    object.setModel(model);
    object.setListener(listener);
  }

  @Override
  public void bind(LendingMapView object, EpoxyModel previousModel) {
    // Also taken when previousModel is null, since instanceof is false for null.
    if (!(previousModel instanceof BubbleHeadGridViewModel)) {
      bind(object);
      return;
    }
    BubbleHeadGridViewModel that = (BubbleHeadGridViewModel) previousModel;
    super.bind(object);
    // bindModel is skipped when populate is equal to the previous one.
    if (populateModel != null ? !populateModel.equals(that.populateModel) : that.populateModel != null) {
      object.bindModel(populateModel);
    }
    // Fires only when one side is null; two different non-null models leave the view's model
    // unchanged.
    if ((model == null) != (that.model == null)) {
      object.setModel(model);
    }
    if ((listener == null) != (that.listener == null)) {
      object.setListener(listener);
    }
  }

  @Override
  public LendingMapView buildView(ViewGroup parent) {
    // Fills the parent's width and wraps its content height; getDefaultLayout is not used.
    LendingMapView v = new LendingMapView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePostBind(LendingMapView object, int position) {
    if (onBoundListener != null) {
      onBoundListener.onModelBound(this, object, position);
    }
    // Runs after the bound callback, so a change made inside that callback is also reported.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public BubbleHeadGridViewModel setListener(Callback2<? super LendingMapView.Bubble, Unit> listener) {
    // onMutation runs before the field changes so the base class can react to a change made after
    // the model was added.
    onMutation();
    this.listener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, LendingMapView object) {
    // The field typed OnModelVisibilityChangedListener receives the percentage and pixel callback.
    if (onVisibilityStateChangedListener != null) {
      onVisibilityStateChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int percentVisibleHeight, LendingMapView object) {
    if (onVisibilityChangedListener != null) {
      onVisibilityChangedListener.onVisibilityStateChanged(this, object, percentVisibleHeight);
    }
    super.onVisibilityStateChanged(percentVisibleHeight, object);
  }

  @Override
  public String toString() {
    return "BubbleHeadGridViewModel_{" +
        "populate_Model=" + populateModel +
        ", model_Model=" + model +
        "}" + super.toString();
  }

  public BubbleHeadGridViewModel setPopulateModel(LendingMapView.Model populateModel) {
    // Rejects null before the bit is set, so a failed call leaves populate unassigned.
    if (populateModel == null) {
      throw new IllegalArgumentException("populate cannot be null");
    }
    assignedAttributes.set(0);
    onMutation();
    this.populateModel = populateModel;
    return this;
  }


  @Override
  public void unbind(LendingMapView object) {
    super.unbind(object);
    if (onUnboundListener != null) {
      onUnboundListener.onModelUnbound(this, object);
    }
    // Listener and model are cleared on unbind, while the value passed to bindModel stays on the
    // view.
    object.setListener(null);
    object.setModel(null);
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning the total span makes the row take the full grid width.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder boundModel, LendingMapView boundView, int position) {
    // Catches a change made between addTo and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public BubbleHeadGridViewModel id(long id) {
    super.id(id);
    return this;
  }

  public BubbleHeadGridViewModel setDescription(CharSequence description) {
    // Uses the text as the model id instead of a numeric one.
    super.id(description);
    return this;
  }
}
