/*
 * Wraps the carousel row of CategoryCarouselModel with Epoxy model plumbing: optional bind, unbind
 * and visibility listeners, checks that state has not changed, and equality used when Epoxy diffs
 * models. The constructor forwards a model and four loan and category callbacks to the superclass,
 * which does the row's own work. Epoxy calls addTo when the row joins a controller, then
 * handlePreBind, the superclass bind and handlePostBind, and both bind hooks check that the
 * model's state is unchanged since it was added. Listeners count in equals and hashCode only by
 * whether they are set.
 */
package app.borrower.ui;

import app.basket2.CategoryRow;
import app.basket2.LoanItem;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.ModelGroupHolder;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public class CategoryRowGroup extends CategoryCarouselModel
    implements com.airbnb.epoxy.GeneratedModel<ModelGroupHolder> {
  /**
   * Each of the four listener fields is optional; every callback that uses one skips it when it is
   * null.
   */
  private OnModelBoundListener<CategoryRowGroup, ModelGroupHolder> onBindListener_epoxyGeneratedModel;
  private OnModelUnboundListener<CategoryRowGroup, ModelGroupHolder> onUnbindListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<CategoryRowGroup, ModelGroupHolder> onVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<CategoryRowGroup, ModelGroupHolder> onVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after the superclass has added the model, so Epoxy can later detect changes made to it
    // after adding.
    addWithDebugValidation(controller);
  }

  @Override
  public void unbind(ModelGroupHolder object) {
    super.unbind(object);
    if (onUnbindListener_epoxyGeneratedModel != null) {
      // The listener is told only after the superclass unbind has run, and receives this row and
      // the holder.
      onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight,
      float percentVisibleWidth, int visibleHeight, int visibleWidth, ModelGroupHolder object) {
    // The listener hears the change before the superclass handles it.
    if (onVisibilityChangedListener_epoxyGeneratedModel != null) {
      onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ModelGroupHolder object) {
    if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void handlePostBind(ModelGroupHolder object, int position) {
    if (onBindListener_epoxyGeneratedModel != null) {
      onBindListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Runs after the bind listener, so a listener that changes the model during bind is caught
    // here with the during-bind message.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Every argument goes straight to CategoryCarouselModel; this class keeps no copy of them.
   */
  public CategoryRowGroup(Model model,
      Function2<? super LoanItem, ? super Integer, Unit> onLoanBound,
      Function3<? super LoanItem, ? super Integer, ? super Boolean, Unit> onLoanVisibilityChanged,
      Function1<? super CategoryRow, Unit> onCategoryChanged,
      Function2<? super CategoryRow, ? super Integer, Unit> onCategoryBound) {
    super(model, onLoanBound, onLoanVisibilityChanged, onCategoryChanged, onCategoryBound);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CategoryRowGroup)) return false;
    if (!super.equals(o)) return false;
    CategoryRowGroup that = (CategoryRowGroup) o;
    // Listeners are compared only by whether each is set, so two rows with different non-null
    // listeners still match when the superclass fields match.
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each set listener adds 1 before the next multiply by 31: with super.hashCode() of 0 and only
    // the bind listener set, the steps give 1, 31, 961, 29791.
    result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CategoryRowGroup_{}" + super.toString();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, ModelGroupHolder object, int position) {
    // Fails when the model's state differs from what it was when added, before any binding starts.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public CategoryRowGroup id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Sets a string key as the id through the superclass and returns this row so calls can be
   * chained.
   */
  public CategoryRowGroup withId(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CategoryRowGroup layout(int layoutRes) {
    // Passes the layout resource to the superclass; returning this keeps chained calls typed as
    // CategoryRowGroup.
    super.layout(layoutRes);
    return this;
  }
}
