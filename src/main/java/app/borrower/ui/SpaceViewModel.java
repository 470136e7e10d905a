/*
 * Epoxy model that shows a HeightAdjustingFrameLayout built in code, full width and across all
 * grid spans. It needs a non-null HeightModel through populate before addTo, which throws if
 * populate never ran. Bind hands that model to the view, and rebinding over another SpaceViewModel
 * sets it again only when the two models differ by equals. The HeightModel's equals and hashCode
 * feed this model's own, while listeners count only by whether they are set. Unbind leaves the
 * view's model in place.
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
public class SpaceViewModel extends EpoxyModel<HeightAdjustingFrameLayout>
    implements com.airbnb.epoxy.GeneratedModel<HeightAdjustingFrameLayout>, SpaceViewModelBuilder {
  /**
   * Bit 0 records that populate was called; addTo throws while it is clear.
   */
  private final BitSet setFlags = new BitSet(1);
  private OnModelBoundListener<SpaceViewModel, HeightAdjustingFrameLayout> onBindListener_epoxyGeneratedModel;
  private OnModelUnboundListener<SpaceViewModel, HeightAdjustingFrameLayout> onUnbindListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<SpaceViewModel, HeightAdjustingFrameLayout> onVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<SpaceViewModel, HeightAdjustingFrameLayout> onVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Set only through populate, which rejects null.
   */
  private HeightAdjustingFrameLayout.HeightModel populateModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Thrown after the superclass add, so a space row without a HeightModel fails as soon as it is
    // added.
    if (!setFlags.get(0)) {
      throw new IllegalStateException("A value is required for populate");
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SpaceViewModel)) return false;
    if (!super.equals(o)) return false;
    SpaceViewModel that = (SpaceViewModel) o;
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
    // The HeightModel is compared by content with equals, and null matches only null.
    if (populateModel != null ? !populateModel.equals(that.populateModel) : that.populateModel != null) {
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
    // With super.hashCode() of 2, only the unbind listener set and a HeightModel hashing to 7, the
    // steps give 62, 1923, 59613, 1848003, then 57288100.
    result = 31 * result + (populateModel != null ? populateModel.hashCode() : 0);
    return result;
  }

  @Override
  public void bind(HeightAdjustingFrameLayout view) {
    super.bind(view);
    view.setModel(populateModel);
  }

  @Override
  public void bind(HeightAdjustingFrameLayout view, EpoxyModel previousModel) {
    // A previous model of another class cannot be compared, so a full bind runs.
    if (!(previousModel instanceof SpaceViewModel)) {
      bind(view);
      return;
    }
    SpaceViewModel that = (SpaceViewModel) previousModel;
    super.bind(view);
    // When old and new HeightModels are equal, setting the model again is skipped.
    if (populateModel != null ? !populateModel.equals(that.populateModel) : that.populateModel != null) {
      view.setModel(populateModel);
    }
  }

  @Override
  public HeightAdjustingFrameLayout buildView(ViewGroup parent) {
    HeightAdjustingFrameLayout v = new HeightAdjustingFrameLayout(parent.getContext());
    // The view fills the parent's width and takes its content's height.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePostBind(HeightAdjustingFrameLayout dataBinding, int position) {
    if (onBindListener_epoxyGeneratedModel != null) {
      onBindListener_epoxyGeneratedModel.onModelBound(this, dataBinding, position);
    }
    // Runs after the listener, so changes the listener makes during bind are caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight,
      float percentVisibleWidth, int visibleHeight, int visibleWidth,
      HeightAdjustingFrameLayout dataBinding) {
    if (onVisibilityChangedListener_epoxyGeneratedModel != null) {
      onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, dataBinding, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, dataBinding);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, HeightAdjustingFrameLayout dataBinding) {
    if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, dataBinding, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, dataBinding);
  }

  @Override
  public SpaceViewModel populate(HeightAdjustingFrameLayout.HeightModel populate) {
    if (populate == null) {
      // Rejecting null here means the flag checked in addTo also guarantees a non-null field.
      throw new IllegalArgumentException("populate cannot be null");
    }
    setFlags.set(0);
    // Lets Epoxy refuse the change if this model is already added to a controller.
    onMutation();
    this.populateModel = populate;
    return this;
  }

  @Override
  public String toString() {
    return "SpaceViewModel_{populate_Model=" + populateModel + "}" + super.toString();
  }

  @Override
  public void unbind(HeightAdjustingFrameLayout dataBinding) {
    super.unbind(dataBinding);
    if (onUnbindListener_epoxyGeneratedModel != null) {
      // The view keeps its HeightModel after unbind; only the listener is told.
      onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, dataBinding);
    }
  }

  @Override
  protected int getDefaultLayout() {
    // Views come from buildView, so there is no layout resource to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public SpaceViewModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SpaceViewModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Occupies every span: in a grid of 3 spans it takes all 3.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, HeightAdjustingFrameLayout dataBinding, int position) {
    // Fails before binding if the HeightModel or listeners changed after adding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }
}
