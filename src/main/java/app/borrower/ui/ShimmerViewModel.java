/*
 * Epoxy model that shows a ShimmerSpacingView built in code, spanning the full grid width. It
 * needs a non-null ShimmerSpacingModel through populate before addTo, which checks a flag and
 * throws if the value was never set. Bind hands the model to the view. Rebinding over another
 * ShimmerViewModel clears and resets the view only when the two models differ by equals, and
 * unbind clears the view. The spacing model's equals and hashCode feed this model's own, so
 * changes to its content show up when Epoxy diffs.
 */
package app.borrower.ui;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.BitSet;

@SuppressWarnings("rawtypes")
public class ShimmerViewModel extends EpoxyModel<ShimmerSpacingView>
    implements com.airbnb.epoxy.GeneratedModel<ShimmerSpacingView>, CategoryDividerModelBuilder {
  /**
   * Bit 0 is set once populate has received a value, and addTo requires it.
   */
  private final BitSet setFlags = new BitSet(1);
  private OnModelBoundListener<ShimmerViewModel, ShimmerSpacingView> onBindListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ShimmerViewModel, ShimmerSpacingView> onUnbindListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ShimmerViewModel, ShimmerSpacingView> onVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ShimmerViewModel, ShimmerSpacingView> onVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Once populate has run this is non-null, since populate rejects null.
   */
  private ShimmerSpacingView.ShimmerSpacingModel addViewModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Checked after the superclass add, so a missing populate call fails when the model is added,
    // not later at bind.
    if (!setFlags.get(0)) {
      throw new IllegalStateException("A value is required for addView");
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ShimmerViewModel)) return false;
    if (!super.equals(o)) return false;
    ShimmerViewModel that = (ShimmerViewModel) o;
    if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onUnbindListener_epoxyGeneratedModel == null) != (that.onUnbindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Unlike the listeners, the spacing model is compared by content with equals, and null matches
    // only null.
    if (addViewModel != null ? !addViewModel.equals(that.addViewModel) : that.addViewModel != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // With super.hashCode() of 0, no listeners and a spacing model hashing to 5, every listener
    // step leaves 0 and the result is 5.
    result = 31 * result + (addViewModel != null ? addViewModel.hashCode() : 0);
    return result;
  }

  @Override
  public ShimmerViewModel populate(ShimmerSpacingView.ShimmerSpacingModel addView) {
    // Rejecting null here means the flag checked in addTo also guarantees a non-null field.
    if (addView == null) {
      throw new IllegalArgumentException("addView cannot be null");
    }
    setFlags.set(0);
    // Lets Epoxy refuse the change if this model is already added to a controller.
    onMutation();
    this.addViewModel = addView;
    return this;
  }

  @Override
  public void bind(ShimmerSpacingView view) {
    super.bind(view);
    view.setModel(addViewModel);
  }

  @Override
  public void bind(ShimmerSpacingView view, EpoxyModel previousModel) {
    // A previous model of another class cannot be compared, so a full bind runs.
    if (!(previousModel instanceof ShimmerViewModel)) {
      bind(view);
      return;
    }
    ShimmerViewModel that = (ShimmerViewModel) previousModel;
    super.bind(view);
    // When old and new spacing models are equal, the view is left as the earlier bind set it;
    // otherwise it is cleared before the new model goes in.
    if (addViewModel != null ? !addViewModel.equals(that.addViewModel) : that.addViewModel != null) {
      view.clear();
      view.setModel(addViewModel);
    }
  }

  @Override
  public ShimmerSpacingView buildView(ViewGroup parent) {
    ShimmerSpacingView v = new ShimmerSpacingView(parent.getContext());
    // The view fills the parent's width and takes its content's height.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePostBind(ShimmerSpacingView dataBinding, int position) {
    if (onBindListener_epoxyGeneratedModel != null) {
      onBindListener_epoxyGeneratedModel.onModelBound(this, dataBinding, position);
    }
    // Runs after the listener, so changes the listener makes during bind are caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight,
      float percentVisibleWidth, int visibleHeight, int visibleWidth, ShimmerSpacingView dataBinding) {
    if (onVisibilityChangedListener_epoxyGeneratedModel != null) {
      onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, dataBinding, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, dataBinding);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ShimmerSpacingView dataBinding) {
    if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, dataBinding, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, dataBinding);
  }

  @Override
  public String toString() {
    return "ShimmerViewModel_{addView_Model=" + addViewModel + "}" + super.toString();
  }

  @Override
  public void unbind(ShimmerSpacingView dataBinding) {
    super.unbind(dataBinding);
    if (onUnbindListener_epoxyGeneratedModel != null) {
      onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, dataBinding);
    }
    // Clears the view after the listener has seen it, so the next bind starts from a cleared view.
    dataBinding.clear();
  }

  @Override
  protected int getDefaultLayout() {
    // Views come from buildView, so there is no layout resource to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public ShimmerViewModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ShimmerViewModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Spans every column: in a grid of 2 spans the shimmer takes both.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, ShimmerSpacingView dataBinding, int position) {
    // Fails before binding if the spacing model or listeners changed after adding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }
}
