/*
 * Describes a full-width Epoxy row that shows an AnimationProgressView, created in code, and
 * starts its animation after each bind. The caller must supply an AnimationModel through
 * populateModel before addTo, and may add a click listener. bind copies the model and the listener
 * to the view, or copies only what changed when the same view last showed another
 * DonationAppealViewModel. handlePostBind then calls playAnimation, and unbind removes the click
 * handling. equals and hashCode compare the animation model by value and compare listeners only by
 * whether they are set.
 */
package app.home.models;

import android.view.View;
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

public class DonationAppealViewModel
    extends EpoxyModel<AnimationProgressView>
    implements GeneratedModel<AnimationProgressView>, DonationAppealViewModelBuilder {
  private OnModelBoundListener<DonationAppealViewModel, AnimationProgressView> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<DonationAppealViewModel, AnimationProgressView> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<DonationAppealViewModel, AnimationProgressView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<DonationAppealViewModel, AnimationProgressView> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Bit 0 marks that populateModel succeeded, and addTo checks it.
   */
  private final BitSet assignedFields = new BitSet(2);

  private View.OnClickListener onClick_OnClickListener = null;


  /**
   * Required data. It is null only until populateModel is called, and populateModel refuses null.
   */
  private AnimationProgressView.AnimationModel populate_Model;

  /**
   * Adds the model to the controller first, then throws IllegalStateException if populateModel was
   * never called.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedFields.get(0)) {
      throw new IllegalStateException("A value is required for populate");
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof DonationAppealViewModel)) return false;
    if (!super.equals(o)) return false;
    DonationAppealViewModel that = (DonationAppealViewModel) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // The animation model is the only value compared with equals; the click listener and the four
    // Epoxy listeners count only as set or unset.
    if (populate_Model != null ? !populate_Model.equals(that.populate_Model) : that.populate_Model != null) {
      return false;
    }
    if ((onClick_OnClickListener == null) != (that.onClick_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Uses the same fold with a multiplier of 31, and int arithmetic wraps on overflow. Example:
    // with a super hash of 1, no Epoxy listeners, a model hash of 7 and a click listener set,
    // 1·31⁴ = 923521, then 923521·31+7 = 28629158, then ·31+1 = 887503899.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (populate_Model != null ? populate_Model.hashCode() : 0);
    result = 31 * result + (onClick_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public void bind(AnimationProgressView object) {
    super.bind(object);
    object.bind(populate_Model);
    object.setOnClick(onClick_OnClickListener);
  }

  @Override
  @SuppressWarnings({ "unchecked", "rawtypes" })
  public void bind(AnimationProgressView object, EpoxyModel previousModel) {
    if (!(previousModel instanceof DonationAppealViewModel)) {
      bind(object);
      return;
    }
    DonationAppealViewModel that = (DonationAppealViewModel) previousModel;
    super.bind(object);
    if (populate_Model != null ? !populate_Model.equals(that.populate_Model) : that.populate_Model != null) {
      object.bind(populate_Model);
    }
    if ((onClick_OnClickListener  == null) != (that.onClick_OnClickListener  == null)) {
      object.setOnClick(onClick_OnClickListener);
    }
  }

  @Override
  public AnimationProgressView buildView(ViewGroup parent) {
    AnimationProgressView v = new AnimationProgressView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Fills every column of the grid row.
    return totalSpanCount;
  }

  @Override
  public DonationAppealViewModel onClick(View.OnClickListener onClick) {
    // The listener is optional and may be null; onMutation runs before the change, so validation
    // can flag edits made after addTo.
    onMutation();
    this.onClick_OnClickListener = onClick;
    return this;
  }

  @Override
  public String toString() {
    return "DonationAppealViewModel_{"
        + "populate_Model=" + populate_Model
        + ", onClick_OnClickListener=" + onClick_OnClickListener
        + "}"
        + super.toString();
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final AnimationProgressView object, int position) {
    // Reports any change made to the model after addTo but before this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final AnimationProgressView object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Runs after every bind, full or partial, and after validation, so the animation is played
    // again even when the partial bind re-applied nothing.
    object.playAnimation();
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, final AnimationProgressView object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final AnimationProgressView object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public void unbind(AnimationProgressView object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    object.setOnClick(null);
    // Both removes the listener and calls clearClick; the animation model stays bound on the view.
    object.clearClick();
  }

  @Override
  public DonationAppealViewModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DonationAppealViewModel key(CharSequence id) {
    // Sets the model id from a CharSequence key, just as id(long) sets it from a number.
    super.id(id);
    return this;
  }

  @Override
  public DonationAppealViewModel populateModel(AnimationProgressView.AnimationModel populate) {
    // Null is refused before bit 0 is set, so addTo still fails after a rejected call.
    if (populate == null) {
      throw new IllegalArgumentException("populate cannot be null");
    }
    assignedFields.set(0);
    onMutation();
    this.populate_Model = populate;
    return this;
  }
}
