/*
 * Epoxy model for a ShimmerPlaceholderView built in code, filled from one required
 * ShimmerPlaceholderModel passed to populate. addTo throws if populate was never called. bind
 * gives the view the model, and the two-argument bind clears and refills the view only when the
 * model value changed. unbind clears the view once the unbound listener has run, so a recycled
 * view does not keep old content. It serves as the ShimmerContainerModelBuilder, whose setTitle
 * sets the model id.
 */
package app.borrower.ui;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.BitSet;

public class ShimmerContainerModel extends EpoxyModel<ShimmerPlaceholderView> implements GeneratedModel<ShimmerPlaceholderView>, ShimmerContainerModelBuilder {
  private OnModelBoundListener<ShimmerContainerModel, ShimmerPlaceholderView> boundListener;

  private OnModelUnboundListener<ShimmerContainerModel, ShimmerPlaceholderView> unboundListener;

  private OnModelVisibilityStateChangedListener<ShimmerContainerModel, ShimmerPlaceholderView> visibilityStateChangedListener;

  private OnModelVisibilityChangedListener<ShimmerContainerModel, ShimmerPlaceholderView> visibilityChangedListener;

  /**
   * Null until populate; populate rejects null, so the view never receives a null model after a
   * successful add.
   */
  private ShimmerPlaceholderView.ShimmerPlaceholderModel populateModel;

  // Bit 0 records whether populate has been set.
  private final BitSet requiredFlags = new BitSet(1);

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Checked after the add has been recorded; a model added without populate throws
    // IllegalStateException here.
    if (!requiredFlags.get(0)) {
      throw new IllegalStateException("A value is required for populate");
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ShimmerContainerModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ShimmerContainerModel that = (ShimmerContainerModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    // Compares the populate models with the null-safe equals test; listeners count only by whether
    // they are set.
    if (populateModel != null ? !populateModel.equals(that.populateModel) : that.populateModel != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    // Hashes the same values equals compares, so the add-time and bind-time checks notice a later
    // populate call.
    result = 31 * result + (populateModel != null ? populateModel.hashCode() : 0);
    return result;
  }

  @Override
  public void bind(ShimmerPlaceholderView object) {
    super.bind(object);
    object.setModel(populateModel);
  }

  @Override
  public void bind(ShimmerPlaceholderView object, EpoxyModel previousModel) {
    // A previous model of another type cannot be compared, so the view gets a full bind.
    if (!(previousModel instanceof ShimmerContainerModel)) {
      bind(object);
      return;
    }
    ShimmerContainerModel that = (ShimmerContainerModel) previousModel;
    super.bind(object);
    if (populateModel != null ? !populateModel.equals(that.populateModel) : that.populateModel != null) {
      // The view is cleared before the new model is set, so nothing from the old placeholder model
      // remains; when the models are equal, both calls are skipped.
      object.clear();
      object.setModel(populateModel);
    }
  }

  @Override
  public ShimmerPlaceholderView buildView(ViewGroup parent) {
    ShimmerPlaceholderView v = new ShimmerPlaceholderView(parent.getContext());
    // Full width of the parent, with height following content.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePostBind(ShimmerPlaceholderView viewHolder, int position) {
    if (this.boundListener != null) {
      this.boundListener.onModelBound(this, viewHolder, position);
    }
    // The bound listener runs before the check, so a change it makes to the model is reported.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ShimmerPlaceholderView object) {
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ShimmerPlaceholderView object) {
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    // The listener sees the new state before the parent handles it.
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ShimmerContainerModel populate(ShimmerPlaceholderView.ShimmerPlaceholderModel populateModel) {
    // Rejects null before setting the flag, so a failed call leaves the requirement unmet.
    if (populateModel == null) {
      throw new IllegalArgumentException("populate cannot be null");
    }
    this.requiredFlags.set(0);
    onMutation();
    this.populateModel= populateModel;
    return this;
  }

  @Override
  public String toString() {
    return "ShimmerContainerModel_{"
        + "populate_Model=" + populateModel
        + "}"
        + super.toString();
  }

  @Override
  public void unbind(ShimmerPlaceholderView object) {
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
    // Clearing comes last, after the parent and the listener have seen the view with its content.
    object.clear();
  }

  @Override
  protected int getDefaultLayout() {
    // Always throws, since buildView supplies the view.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returns the full span count so the placeholder takes a whole row; with 2 spans per row it
    // takes 2.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, ShimmerPlaceholderView object,
      int position) {
    // Fails if the model changed after being added and before this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ShimmerContainerModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ShimmerContainerModel setTitle(CharSequence p0) {
    // The text becomes the model id through id(CharSequence); it is not shown in the view.
    super.id(p0);
    return this;
  }
}
