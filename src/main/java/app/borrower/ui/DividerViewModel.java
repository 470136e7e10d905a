/*
 * Epoxy model that shows a MarginContainer built in code, full width with wrapped height, across
 * every span of a grid. It holds one MarginContainer.Model, hands it to the view on bind, applies
 * margins after bind and sets the view's model to null on unbind. Optional bind, unbind and
 * visibility listeners are called around the matching library callbacks. Pre- and post-bind hooks
 * check that the model was not changed after being added to a controller.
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

@SuppressWarnings("rawtypes")
public class DividerViewModel extends EpoxyModel<MarginContainer>
    implements com.airbnb.epoxy.GeneratedModel<MarginContainer>, DividerViewModelBuilder {
  private OnModelBoundListener<DividerViewModel, MarginContainer> onBindListener_epoxyGeneratedModel;
  private OnModelUnboundListener<DividerViewModel, MarginContainer> onUnbindListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<DividerViewModel, MarginContainer> onVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<DividerViewModel, MarginContainer> onVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * The value bind passes to the view; the constructor starts it as null.
   */
  private MarginContainer.Model model;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  public DividerViewModel() {
    this.model = null;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof DividerViewModel)) return false;
    if (!super.equals(o)) return false;
    DividerViewModel that = (DividerViewModel) o;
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
    // The model takes part only by whether it is null, not by its content.
    if ((model == null) != (that.model == null)) {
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
    // With super.hashCode() of 0 and only the bind listener set, the steps give 1, 31, 961, 29791,
    // then 923521 when the model is null.
    result = 31 * result + (model == null ? 0 : 1);
    return result;
  }

  @Override
  public void bind(MarginContainer view) {
    super.bind(view);
    view.setModel(model);
  }

  @Override
  public void bind(MarginContainer view, EpoxyModel previousModel) {
    // A previous model of another class gives nothing to compare against, so a full bind runs.
    if (!(previousModel instanceof DividerViewModel)) {
      bind(view);
      return;
    }
    DividerViewModel that = (DividerViewModel) previousModel;
    super.bind(view);
    // The model is sent again only when exactly one of the two models is null; otherwise the view
    // keeps what the earlier bind set.
    if ((model == null) != (that.model == null)) {
      view.setModel(model);
    }
  }

  @Override
  public MarginContainer buildView(ViewGroup parent) {
    MarginContainer v = new MarginContainer(parent.getContext());
    // The view fills the parent's width and takes its content's height.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePostBind(MarginContainer dataBinding, int position) {
    if (onBindListener_epoxyGeneratedModel != null) {
      onBindListener_epoxyGeneratedModel.onModelBound(this, dataBinding, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Margins are applied last, after the listener and the validation, so they follow the model
    // set during bind.
    dataBinding.applyMargins();
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight,
      float percentVisibleWidth, int visibleHeight, int visibleWidth,
      MarginContainer dataBinding) {
    if (onVisibilityChangedListener_epoxyGeneratedModel != null) {
      onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, dataBinding, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, dataBinding);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, MarginContainer dataBinding) {
    if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, dataBinding, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, dataBinding);
  }

  @Override
  public void unbind(MarginContainer dataBinding) {
    super.unbind(dataBinding);
    if (onUnbindListener_epoxyGeneratedModel != null) {
      onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, dataBinding);
    }
    // Drops the model from the view after the listener has seen it, so the reused view holds
    // nothing from this row.
    dataBinding.setModel(null);
  }

  @Override
  public String toString() {
    return "DividerViewModel_{model_Model=" + model + "}" + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    // Views come from buildView, so there is no layout resource to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public DividerViewModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DividerViewModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning the total makes the divider fill the whole row: in a grid of 4 spans it takes all
    // 4.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, MarginContainer dataBinding, int position) {
    // Checks before binding that the model's state matches what it was when added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }
}
