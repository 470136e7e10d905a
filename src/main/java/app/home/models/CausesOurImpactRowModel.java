/*
 * Describes one full-width row of an Epoxy list, shown by a CausesStoryRowView that is created in
 * code rather than inflated from a layout. Callers chain the setters to supply a required
 * StoryRowModel, an optional StoryRowListener and two l_2 callbacks, then add the model to an
 * EpoxyController; addTo rejects a model that has no populate value. When the row is shown, bind
 * pushes every value into the view, or, given the model previously bound there, only the values
 * that differ; unbind clears the handlers again. equals and hashCode compare the data model by
 * value but compare handlers only by whether they are set, and that decides what a partial bind
 * re-applies.
 */
package app.home.models;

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

import mj.z_2;

import yj.l_2;

public class CausesOurImpactRowModel
    extends EpoxyModel<CausesStoryRowView>
    implements GeneratedModel<CausesStoryRowView>, CausesOurImpactRowModelBuilder {
  private OnModelBoundListener<CausesOurImpactRowModel, CausesStoryRowView> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<CausesOurImpactRowModel, CausesStoryRowView> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<CausesOurImpactRowModel, CausesStoryRowView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<CausesOurImpactRowModel, CausesStoryRowView> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Bit 0 is set once setPopulateModel succeeds, and addTo reads it to enforce that populate was
   * supplied.
   */
  private final BitSet assignedFields = new BitSet(4);

  private CausesStoryRowView.StoryRowListener listener_Listener = null;

  private l_2<? super Integer, z_2> onRowViewed_Callback2 = null;

  private l_2<? super String, z_2> onStoryClicked_Callback2 = null;


  /**
   * Required data for the view. It is null on a fresh model and can never be reset to null,
   * because setPopulateModel rejects null.
   */
  private CausesStoryRowView.StoryRowModel populate_Model;

  /**
   * Registers the model with the controller first and only then throws IllegalStateException if
   * setPopulateModel was never called, so the failure comes out of this call rather than at bind
   * time.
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
    if (!(o instanceof CausesOurImpactRowModel)) return false;
    if (!super.equals(o)) return false;
    CausesOurImpactRowModel that = (CausesOurImpactRowModel) o;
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
    // populate_Model is the only field compared with equals, and two nulls count as equal; every
    // listener and callback, above and below, is compared only by being null or not, so two models
    // holding different non-null handlers are equal.
    if (populate_Model != null ? !populate_Model.equals(that.populate_Model) : that.populate_Model != null) {
      return false;
    }
    if ((listener_Listener == null) != (that.listener_Listener == null)) {
      return false;
    }
    if ((onRowViewed_Callback2 == null) != (that.onRowViewed_Callback2 == null)) {
      return false;
    }
    if ((onStoryClicked_Callback2 == null) != (that.onStoryClicked_Callback2 == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds each field in with a multiplier of 31, and the int arithmetic wraps on overflow;
    // handlers add 1 when set and 0 when null. Example: with a super hash of 5, only populate
    // (hash 2) and listener set, the four Epoxy listener steps give 5·31⁴ = 4617605, populate
    // gives 143145757, and the listener step already exceeds the int range and wraps.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (populate_Model != null ? populate_Model.hashCode() : 0);
    result = 31 * result + (listener_Listener != null ? 1 : 0);
    result = 31 * result + (onRowViewed_Callback2 != null ? 1 : 0);
    result = 31 * result + (onStoryClicked_Callback2 != null ? 1 : 0);
    return result;
  }

  /**
   * On every full bind the view gets both l_2 callbacks, then the data model, then the
   * StoryRowListener, in that order.
   */
  @Override
  public void bind(CausesStoryRowView object) {
    super.bind(object);
    object.setOnRowViewed(onRowViewed_Callback2);
    object.setOnStoryClicked(onStoryClicked_Callback2);
    object.bind(populate_Model);
    object.setListener(listener_Listener);
  }

  /**
   * Partial bind, used when this view last showed previousModel. Handlers are compared only by
   * nullness, so swapping one non-null callback for another leaves the view's old handler in
   * place; only a change to or from null is re-applied. populate is re-bound whenever it differs
   * by equals. A previous model of any other class falls back to the full bind.
   */
  @Override
  @SuppressWarnings({ "unchecked", "rawtypes" })
  public void bind(CausesStoryRowView object, EpoxyModel previousModel) {
    if (!(previousModel instanceof CausesOurImpactRowModel)) {
      bind(object);
      return;
    }
    CausesOurImpactRowModel that = (CausesOurImpactRowModel) previousModel;
    super.bind(object);
    if ((onRowViewed_Callback2  == null) != (that.onRowViewed_Callback2  == null)) {
      object.setOnRowViewed(onRowViewed_Callback2);
    }
    if ((onStoryClicked_Callback2  == null) != (that.onStoryClicked_Callback2  == null)) {
      object.setOnStoryClicked(onStoryClicked_Callback2);
    }
    if (populate_Model != null ? !populate_Model.equals(that.populate_Model) : that.populate_Model != null) {
      object.bind(populate_Model);
    }
    if ((listener_Listener  == null) != (that.listener_Listener  == null)) {
      object.setListener(listener_Listener);
    }
  }

  @Override
  public CausesStoryRowView buildView(ViewGroup parent) {
    // The view is built in code with full width and wrapped height, and MarginLayoutParams allows
    // it to carry margins.
    CausesStoryRowView v = new CausesStoryRowView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always fills the whole grid row: with 3 spans, the row takes all 3.
    return totalSpanCount;
  }

  @Override
  public CausesOurImpactRowModel setListener(CausesStoryRowView.StoryRowListener listener) {
    // onMutation runs before the assignment, so Epoxy's validation can catch a change made after
    // the model was added to a controller.
    onMutation();
    this.listener_Listener = listener;
    return this;
  }

  @Override
  public CausesOurImpactRowModel setOnRowViewed(l_2<? super Integer, z_2> onRowViewed) {
    onMutation();
    this.onRowViewed_Callback2 = onRowViewed;
    return this;
  }

  @Override
  public CausesOurImpactRowModel setOnStoryClicked(l_2<? super String, z_2> onStoryClicked) {
    onMutation();
    this.onStoryClicked_Callback2 = onStoryClicked;
    return this;
  }

  @Override
  public String toString() {
    return "CausesOurImpactRowModel_{"
        + "populate_Model=" + populate_Model
        + ", listener_Listener=" + listener_Listener
        + "}"
        + super.toString();
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final CausesStoryRowView object, int position) {
    // Fails if the model's state differs from when addTo ran, which catches setters called between
    // adding and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final CausesStoryRowView object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // This check runs after the bound listener, so a listener that mutates this model is reported
    // here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, final CausesStoryRowView object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final CausesStoryRowView object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  protected int getDefaultLayout() {
    // Views come only from buildView, so there is no layout resource to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public void unbind(CausesStoryRowView object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Clears all three handlers, so a recycled view holds none of this model's callbacks until it
    // is bound again; the data model stays in the view.
    object.setListener(null);
    object.setOnRowViewed(null);
    object.setOnStoryClicked(null);
  }

  @Override
  public CausesOurImpactRowModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CausesOurImpactRowModel setKey(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CausesOurImpactRowModel setPopulateModel(CausesStoryRowView.StoryRowModel populate) {
    // Null is rejected before bit 0 is set, so after a failed call the model still lacks populate
    // and addTo will throw.
    if (populate == null) {
      throw new IllegalArgumentException("populate cannot be null");
    }
    assignedFields.set(0);
    onMutation();
    this.populate_Model = populate;
    return this;
  }
}
