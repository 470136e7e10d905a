/*
 * Describes one full-width header row holding a LendingStatsView for an Epoxy list. It carries a
 * single required value, populateModel, that the view receives through bind. setPopulateModel must
 * be called before addTo, which throws otherwise. Equality and hashing compare populateModel by
 * value and the four lifecycle callbacks only by presence. When rebinding against an earlier model
 * of the same class, the view is rebound only if populateModel changed.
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

public class LendingActionsHeaderViewModel extends EpoxyModel<LendingStatsView> implements GeneratedModel<LendingStatsView> {
  private OnModelBoundListener<LendingActionsHeaderViewModel, LendingStatsView> onBoundListener;
  private OnModelUnboundListener<LendingActionsHeaderViewModel, LendingStatsView> onUnboundListener;
  private OnModelVisibilityStateChangedListener<LendingActionsHeaderViewModel, LendingStatsView> onVisibilityChangedListener;
  private OnModelVisibilityChangedListener<LendingActionsHeaderViewModel, LendingStatsView> onVisibilityStateChangedListener;

  /**
   * Required and never null once set, because the setter rejects null.
   */
  private LendingStatsView.Model populateModel;

  /**
   * Checks run in order: registration, debug validation, then the required populate check.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Throws unless setPopulateModel succeeded at least once.
    if (!assignedAttributes.get(0)) {
      throw new IllegalStateException("A value is required for populate");
    }
  }

  // Tracks which required attributes have been set.
  private final BitSet assignedAttributes = new BitSet(1);

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof LendingActionsHeaderViewModel)) return false;
    if (!super.equals(o)) return false;
    LendingActionsHeaderViewModel that = (LendingActionsHeaderViewModel) o;
    // Callbacks count only by presence; two different non-null callbacks compare equal.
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
    // Null-safe value comparison; both null counts as equal.
    if (populateModel != null ? !populateModel.equals(that.populateModel) : that.populateModel != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Matches equals: callbacks add 1 or 0 and populate adds its own hash.
    result = 31 * result + (onBoundListener != null ? 1 : 0);
    result = 31 * result + (onUnboundListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (populateModel != null ? populateModel.hashCode() : 0);
    return result;
  }

  @Override
  public void bind(LendingStatsView object) {
    super.bind(object);
    // Hands the whole stats model to the view each full bind.
    object.bind(populateModel);
  }

  @Override
  public void bind(LendingStatsView object, EpoxyModel previousModel) {
    // Covers a null or differently typed previous model, since instanceof fails for both.
    if (!(previousModel instanceof LendingActionsHeaderViewModel)) {
      bind(object);
      return;
    }
    LendingActionsHeaderViewModel that = (LendingActionsHeaderViewModel) previousModel;
    super.bind(object);
    // Skips the view update when populate equals the previous model's value.
    if (populateModel != null ? !populateModel.equals(that.populateModel) : that.populateModel != null) {
      object.bind(populateModel);
    }
  }

  @Override
  public LendingStatsView buildView(ViewGroup parent) {
    // Created in code and sized to the parent's full width with wrapped height.
    LendingStatsView v = new LendingStatsView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePostBind(LendingStatsView object, int position) {
    if (onBoundListener != null) {
      onBoundListener.onModelBound(this, object, position);
    }
    // Runs after the bound callback so a change made there is still detected.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, LendingStatsView object) {
    // The field typed OnModelVisibilityChangedListener gets the percentage and pixel callback.
    if (onVisibilityStateChangedListener != null) {
      onVisibilityStateChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int percentVisibleHeight, LendingStatsView object) {
    if (onVisibilityChangedListener != null) {
      onVisibilityChangedListener.onVisibilityStateChanged(this, object, percentVisibleHeight);
    }
    super.onVisibilityStateChanged(percentVisibleHeight, object);
  }

  public LendingActionsHeaderViewModel setPopulateModel(LendingStatsView.Model populateModel) {
    // The null check precedes setting the bit, keeping populate unassigned after a failed call.
    if (populateModel == null) {
      throw new IllegalArgumentException("populate cannot be null");
    }
    assignedAttributes.set(0);
    // Signals the change before the field is written.
    onMutation();
    this.populateModel = populateModel;
    return this;
  }

  @Override
  public String toString() {
    return "LendingActionsHeaderViewModel_{" +
        "populate_Model=" + populateModel +
        "}" + super.toString();
  }

  @Override
  public void unbind(LendingStatsView object) {
    // Nothing is cleared from the view on unbind; it keeps the last bound stats model.
    super.unbind(object);
    if (onUnboundListener != null) {
      onUnboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  protected int getDefaultLayout() {
    // Views come from buildView, so a layout resource is never requested.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Spans every column, so the header fills the row in a grid.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder boundModel, LendingStatsView boundView, int position) {
    // Fails if the model changed between being added and being bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public LendingActionsHeaderViewModel id(long id) {
    super.id(id);
    return this;
  }

  public LendingActionsHeaderViewModel setDescription(CharSequence description) {
    // The description text serves as the model id.
    super.id(description);
    return this;
  }
}
