/*
 * Epoxy model that shows a CategoryDividerView built in code rather than inflated from a layout,
 * filled from one required CategoryDividerView.Model. populate has to be called before addTo,
 * which throws if it was not. bind hands the model to the view, and the two-argument bind skips
 * that when the previous model for the view held an equal value. equals and hashCode cover the
 * populate model and whether each listener is set, which is what Epoxy's diffing and change checks
 * compare. Each instance spans a full grid row.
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

public class CategoryDividerViewModel extends EpoxyModel<CategoryDividerView> implements GeneratedModel<CategoryDividerView> {
  private OnModelBoundListener<CategoryDividerViewModel, CategoryDividerView> boundListener;

  private OnModelUnboundListener<CategoryDividerViewModel, CategoryDividerView> unboundListener;

  private OnModelVisibilityStateChangedListener<CategoryDividerViewModel, CategoryDividerView> visibilityStateChangedListener;

  private OnModelVisibilityChangedListener<CategoryDividerViewModel, CategoryDividerView> visibilityChangedListener;

  /**
   * Stays null until populate is called; populate rejects null, so once the flag is set this field
   * is non-null.
   */
  private CategoryDividerView.Model populateModel;

  // Bit 0 records whether populate has been set.
  private final BitSet requiredFlags = new BitSet(1);

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // The required check runs after the model has been added and its state recorded; a missing
    // populate then throws IllegalStateException.
    if (!requiredFlags.get(0)) {
      throw new IllegalStateException("A value is required for populate");
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof CategoryDividerViewModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CategoryDividerViewModel that = (CategoryDividerViewModel) o;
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
    // Compared with the null-safe equals test; the same comparison in the two-argument bind
    // decides whether the view needs updating.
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
    result = 31 * result + (populateModel != null ? populateModel.hashCode() : 0);
    return result;
  }

  @Override
  public void bind(CategoryDividerView object) {
    super.bind(object);
    object.setModel(populateModel);
  }

  @Override
  public void bind(CategoryDividerView object, EpoxyModel previousModel) {
    // If the view last showed a model of another type, there is nothing to compare, so it gets a
    // full bind. Otherwise setModel runs only when the models differ. Example: two dividers
    // holding equal models leave the view untouched.
    if (!(previousModel instanceof CategoryDividerViewModel)) {
      bind(object);
      return;
    }
    CategoryDividerViewModel that = (CategoryDividerViewModel) previousModel;
    super.bind(object);
    if (populateModel != null ? !populateModel.equals(that.populateModel) : that.populateModel != null) {
      object.setModel(populateModel);
    }
  }

  @Override
  public CategoryDividerView buildView(ViewGroup parent) {
    CategoryDividerView v = new CategoryDividerView(parent.getContext());
    // The divider takes the parent's full width and only as much height as its content needs.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePostBind(CategoryDividerView viewHolder, int position) {
    if (this.boundListener != null) {
      this.boundListener.onModelBound(this, viewHolder, position);
    }
    // The bound listener runs first, so a change it makes to the model is caught by this check.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, CategoryDividerView object) {
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, CategoryDividerView object) {
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public CategoryDividerViewModel populate(CategoryDividerView.Model populateModel) {
    // A null model throws before the flag is set, so a rejected call leaves populate still
    // required.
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
    return "CategoryDividerViewModel_{"
        + "populate_Model=" + populateModel
        + "}"
        + super.toString();
  }

  @Override
  public void unbind(CategoryDividerView object) {
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  protected int getDefaultLayout() {
    // Always throws, because buildView creates the view in code.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returns the full span count, so the divider fills its own row; with 4 spans per row it takes
    // all 4.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, CategoryDividerView object,
      int position) {
    // Fails if the model changed between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public CategoryDividerViewModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Gives the model an id from text, which Epoxy turns into a long id.
   */
  public CategoryDividerViewModel setId(CharSequence id) {
    super.id(id);
    return this;
  }
}
