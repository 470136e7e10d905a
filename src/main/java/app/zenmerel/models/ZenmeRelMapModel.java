/*
 * Epoxy model that shows one MapPinsView, built in code at full row width, from a required
 * MapPinsView.Model. populate records in assignedFlags that a value was given and calls
 * onMutation; addTo rejects a model without one. equals and hashCode compare populate by value and
 * listeners only by whether they are set. Binding shows the pins, a rebind from the same model
 * type redraws only when populate differs, and unbinding clears the pins.
 */
package app.zenmerel.models;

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

/**
 * Epoxy model that shows a {@link MapPinsView} built in code.
 */
public class ZenmeRelMapModel extends EpoxyModel<MapPinsView>
    implements GeneratedModel<MapPinsView>, ZenmeRelMapModelBuilder {
  /**
   * Bit 0 records that populate was given; addTo reads it.
   */
  private final BitSet assignedFlags = new BitSet(1);

  private MapPinsView.Model populate;

  private OnModelBoundListener<ZenmeRelMapModel, MapPinsView> onBindListener;

  private OnModelUnboundListener<ZenmeRelMapModel, MapPinsView> onUnbindListener;

  private OnModelVisibilityStateChangedListener<ZenmeRelMapModel, MapPinsView> onVisibilityStateChangedListener;

  private OnModelVisibilityChangedListener<ZenmeRelMapModel, MapPinsView> onVisibilityChangedListener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Checked after adding, so a model without data fails when the controller builds its models
    // rather than when the view is bound.
    if (!assignedFlags.get(0)) {
      throw new IllegalStateException("A value is required for populate");
    }

  }

  @Override
  public boolean equals(Object o) {
    if (this == o)  {
      return true;
    }
    if (!(o instanceof ZenmeRelMapModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ZenmeRelMapModel that = (ZenmeRelMapModel) o;
    // Listeners are compared only by whether they are set, so two models with different non-null
    // listeners still compare equal.
    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
      return false;
    }
    if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
      return false;
    }
    // Null-safe value comparison of the pin data; this is the only field compared by content.
    if (populate != null ? !populate.equals(that.populate) : that.populate != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 or 0, matching equals; with only onUnbindListener set, a base hash h
    // reaches 31*(31*h + 0) + 1 after this step and the next.
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + (onUnbindListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (populate != null ? populate.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ZenmeRelMapModel_{populate_Model=" + populate
        + "}"
        + super.toString();
  }

  @Override
  public void unbind(MapPinsView object) {
    super.unbind(object);
    if (onUnbindListener != null) {
      onUnbindListener.onModelUnbound(this, object);
    }
    // Removes the pins so that a recycled view does not show another model's data.
    object.clearPins();
  }

  @Override
  public ZenmeRelMapModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // The view comes from buildView, so there is no layout resource to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int getViewType() {
    // A fixed view type, so the view type never depends on a layout id, since getDefaultLayout
    // throws.
    return 0;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Spans the whole grid row; with 2 spans, for example, it returns 2.
    return totalSpanCount;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final MapPinsView object, int position) {
    // Fails if the model was changed after being added, because the bound view must match the
    // diffed state.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final MapPinsView object, int position) {
    if (onBindListener != null) {
      onBindListener.onModelBound(this, object, position);
    }
    // Checked after the bind listener runs, so a listener that changes the model is caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);

  }

  @Override
  public void onVisibilityChanged(final float percentVisibleHeight,
      final float percentVisibleWidth, final int visibleHeight, final int visibleWidth,
      final MapPinsView object) {
    if (onVisibilityChangedListener != null) {
      // The user listener runs before the base class handles the event.
      onVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(final int visibilityState, final MapPinsView object) {
    if (onVisibilityStateChangedListener != null) {
      onVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void bind(MapPinsView object, EpoxyModel previousModel) {
    if (!(previousModel instanceof ZenmeRelMapModel)) {
      // A previous model of another type gives no usable view state, so the full bind runs.
      bind(object);
      return;
    }
    ZenmeRelMapModel that = (ZenmeRelMapModel) previousModel;
    super.bind(object);
    // Equal pin data skips showPins; for example, an unchanged pin model from the last bind leaves
    // the map as it is.
    if (populate != null ? !populate.equals(that.populate) : that.populate != null) {
      object.showPins(populate);
    }
  }

  @Override
  public void bind(MapPinsView object) {
    super.bind(object);
    object.showPins(populate);
  }

  @Override
  public ZenmeRelMapModel populate(MapPinsView.Model populate) {
    // Rejected up front so the set bit always goes with a non-null value, which bind passes
    // straight to showPins.
    if (populate == null) {
      throw new IllegalArgumentException("populate cannot be null");
    }
    assignedFlags.set(0);
    // onMutation runs before the field changes, while the old value is still in place.
    onMutation();
    this.populate = populate;
    return this;
  }

  @Override
  public ZenmeRelMapModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public MapPinsView buildView(ViewGroup parent) {
    // The view is built with the parent's context, full width and wrap-content height.
    MapPinsView view = new MapPinsView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }
}
