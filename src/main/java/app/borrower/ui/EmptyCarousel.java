/*
 * Epoxy model for a row built on BaseRowModel, with a plain BaseRowModel.Holder, two int settings
 * and optional listeners. setIndex writes spanCount and setCustomLayout writes defaultSpanCount,
 * and each calls onMutation first so Epoxy can refuse a change to a model already added. Both ints
 * take part in equals and hashCode by value, so changing either makes the row differ when Epoxy
 * diffs. The bind and visibility callbacks tell the listener first, then defer to BaseRowModel.
 */
package app.borrower.ui;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class EmptyCarousel extends BaseRowModel
    implements com.airbnb.epoxy.GeneratedModel<BaseRowModel.Holder>, EmptyCarouselBuilder {
  private OnModelBoundListener<EmptyCarousel, BaseRowModel.Holder> onBindListener_epoxyGeneratedModel;
  private OnModelUnboundListener<EmptyCarousel, BaseRowModel.Holder> onUnbindListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<EmptyCarousel, BaseRowModel.Holder> onVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<EmptyCarousel, BaseRowModel.Holder> onVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Stores the value in spanCount, which toString reports under the label index.
   */
  public EmptyCarousel setIndex(int index) {
    onMutation();
    this.spanCount = index;
    return this;
  }

  @Override
  public EmptyCarousel setOnBind(OnModelBoundListener<EmptyCarousel, BaseRowModel.Holder> setOnBind) {
    // Only whether this listener is set counts in equals, so swapping one non-null listener for
    // another does not make the row differ.
    onMutation();
    this.onBindListener_epoxyGeneratedModel = setOnBind;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight,
      float percentVisibleWidth, int visibleHeight, int visibleWidth,
      BaseRowModel.Holder object) {
    if (onVisibilityChangedListener_epoxyGeneratedModel != null) {
      onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, BaseRowModel.Holder object) {
    if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after the superclass add, so Epoxy can detect later changes to the row.
    addWithDebugValidation(controller);
  }

  @Override
  public void unbind(BaseRowModel.Holder object) {
    super.unbind(object);
    if (onUnbindListener_epoxyGeneratedModel != null) {
      // The listener runs after BaseRowModel has unbound the holder.
      onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof EmptyCarousel)) return false;
    if (!super.equals(o)) return false;
    EmptyCarousel that = (EmptyCarousel) o;
    if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onUnbindListener_epoxyGeneratedModel == null) != (that.onUnbindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Unlike the listeners, the two ints are compared by value.
    if (spanCount != that.spanCount) {
      return false;
    }
    if (defaultSpanCount != that.defaultSpanCount) {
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
    // The ints enter by value: with super.hashCode() of 0, no listeners and spanCount 3, the steps
    // give 0, 0, 0, 0, 3, then 93 plus defaultSpanCount.
    result = 31 * result + spanCount;
    result = 31 * result + defaultSpanCount;
    return result;
  }

  @Override
  public String toString() {
    return "EmptyCarousel_{index=" + spanCount
        + ", customLayout=" + defaultSpanCount + "}" + super.toString();
  }

  @Override
  public EmptyCarousel setCustomLayout(int setCustomLayout) {
    onMutation();
    // Stores the value in defaultSpanCount, which toString reports under the label customLayout.
    this.defaultSpanCount = setCustomLayout;
    return this;
  }

  @Override
  public void handlePostBind(BaseRowModel.Holder object, int position) {
    if (onBindListener_epoxyGeneratedModel != null) {
      onBindListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Comes after the listener, so a listener that changes the row during bind is caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public EmptyCarousel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  protected BaseRowModel.Holder createNewHolder(ViewParent viewParent) {
    // Each new view gets its own holder, built with no arguments.
    return new BaseRowModel.Holder();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, BaseRowModel.Holder object, int position) {
    // Fails before binding if the row changed after it was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public EmptyCarousel id(long id) {
    super.id(id);
    return this;
  }
}
