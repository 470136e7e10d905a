/*
 * Epoxy model that shows one ListingCardView, built in code at full row width, filled from a
 * required ListingCardView.Model and an optional click listener. Setters call onMutation and
 * record in assignedFlags that populate was given, and addTo rejects the model if it was not.
 * equals and hashCode compare populate by value but listeners only by whether they are set, and
 * bind(object, previousModel) uses the same test to decide which parts of a reused view to
 * refresh. Binding wires the listener in, attaches it after bind, and unbinding clears and
 * detaches it.
 */
package app.zenmerel.models;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import java.util.BitSet;

/**
 * Epoxy model that shows a {@link ListingCardView} built in code.
 */
public class ZenmeRelListItemModel extends EpoxyModel<ListingCardView>
    implements GeneratedModel<ListingCardView>, ZenmeRelListItemBuilder {
  /**
   * Bit 0 records that populate was called; addTo reads it.
   */
  private final BitSet assignedFlags = new BitSet(2);

  private ListingCardView.Model populate;

  private android.view.View.OnClickListener clickListenerHolder = null;

  private OnModelBoundListener<ZenmeRelListItemModel, ListingCardView> onBindListener;

  private OnModelUnboundListener<ZenmeRelListItemModel, ListingCardView> onUnbindListener;

  private OnModelVisibilityStateChangedListener<ZenmeRelListItemModel, ListingCardView> onVisibilityStateChangedListener;

  private OnModelVisibilityChangedListener<ZenmeRelListItemModel, ListingCardView> onVisibilityChangedListener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Checked after the model is added, so a model missing its data fails here rather than later,
    // when the view is bound.
    if (!assignedFlags.get(0)) {
      throw new IllegalStateException("A value is required for populate");
    }

  }

  @Override
  public boolean equals(Object o) {
    if (this == o)  {
      return true;
    }
    if (!(o instanceof ZenmeRelListItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ZenmeRelListItemModel that = (ZenmeRelListItemModel) o;
    // Listeners count only as present or absent, so two models holding different non-null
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
    // Null-safe value comparison: two null populate values are equal, and one null against a
    // non-null value is not.
    if (populate != null ? !populate.equals(that.populate) : that.populate != null) {
      return false;
    }
    if ((clickListenerHolder == null) != (that.clickListenerHolder == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 or 0, which matches equals; for example, a base hash h with only
    // onBindListener set becomes 31*h + 1 at this step.
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + (onUnbindListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (populate != null ? populate.hashCode() : 0);
    result = 31 * result + (clickListenerHolder != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ZenmeRelListItemModel_{populate_Model=" + populate
        + ", clickListener_OnClickListener=" + clickListenerHolder
        + "}"
        + super.toString();
  }

  @Override
  public void unbind(ListingCardView object) {
    super.unbind(object);
    if (onUnbindListener != null) {
      onUnbindListener.onModelUnbound(this, object);
    }
    // Clears the listener before detaching it, so a recycled view keeps no callback into this
    // model.
    object.setClickListener(null);
    object.detachClickListener();
  }

  @Override
  public ZenmeRelListItemModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Views come from buildView, so there is no layout resource to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int getViewType() {
    // A fixed view type, so the view type never depends on a layout id, since getDefaultLayout
    // throws.
    return 0;
  }

  @Override
  public ZenmeRelListItemModel clickListener(
      OnModelClickListener<ZenmeRelListItemModel, ListingCardView> clickListener) {
    // onMutation runs before the field changes, so the base class sees the change while the old
    // value is still in place.
    onMutation();
    if (clickListener == null) {
      this.clickListenerHolder = null;
    } else {
      // Wrapping adapts the model-aware listener to a plain View.OnClickListener that the view can
      // hold.
      this.clickListenerHolder = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Takes every span in a grid row; with 3 spans, for example, it returns 3 and fills the row.
    return totalSpanCount;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ListingCardView object, int position) {
    // Fails if the model was changed after addTo, since a bound view must match the state that was
    // diffed.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ListingCardView object, int position) {
    if (onBindListener != null) {
      onBindListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);

    // Runs last, after the bind listener and the state check, so the view's click handling is live
    // only once binding is done.
    object.attachClickListener();
  }

  @Override
  public void onVisibilityChanged(final float percentVisibleHeight,
      final float percentVisibleWidth, final int visibleHeight, final int visibleWidth,
      final ListingCardView object) {
    if (onVisibilityChangedListener != null) {
      // The user listener runs before the base class's own handling of the same event.
      onVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(final int visibilityState,
      final ListingCardView object) {
    if (onVisibilityStateChangedListener != null) {
      onVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void bind(ListingCardView object, EpoxyModel previousModel) {
    if (!(previousModel instanceof ZenmeRelListItemModel)) {
      // A previous model of another type tells nothing about the view's state, so everything is
      // bound afresh.
      bind(object);
      return;
    }
    ZenmeRelListItemModel that = (ZenmeRelListItemModel) previousModel;
    super.bind(object);
    // Rebinding is skipped when the data is equal; for example, the same listing model A on both
    // sides leaves the view unchanged.
    if (populate != null ? !populate.equals(that.populate) : that.populate != null) {
      object.bind(populate);
    }
    // Only a change between set and unset replaces the listener; swapping one non-null listener
    // for another is not pushed to the view.
    if ((clickListenerHolder == null) != (that.clickListenerHolder == null)) {
      object.setClickListener(clickListenerHolder);
    }
  }

  @Override
  public void bind(ListingCardView object) {
    super.bind(object);
    object.bind(populate);
    object.setClickListener(clickListenerHolder);
  }

  @Override
  public ZenmeRelListItemModel populate(ListingCardView.Model populate) {
    // Rejected here so that the set bit and a non-null value always go together.
    if (populate == null) {
      throw new IllegalArgumentException("populate cannot be null");
    }
    assignedFlags.set(0);
    onMutation();
    this.populate = populate;
    return this;
  }

  public ListingCardView.Model getPopulate() {
    return populate;
  }

  @Override
  public ZenmeRelListItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ListingCardView buildView(ViewGroup parent) {
    // The view takes its context from the RecyclerView parent and gets full width and wrap-content
    // height.
    ListingCardView view = new ListingCardView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }
}
