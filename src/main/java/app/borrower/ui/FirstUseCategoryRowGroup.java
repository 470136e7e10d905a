/*
 * A loan carousel row model that passes its data and its three click callbacks to
 * LoanCarouselModel. It adds chainable id and layout setters and optional lifecycle listeners.
 * Around binding it asks Epoxy to check that the model has not changed since it was added to a
 * controller, once before bind and once after. Bound, unbound and visibility events reach
 * whichever listener field is set. Equality and hashing add one set/unset flag per listener to the
 * parent's result, so Epoxy's diffing treats adding or removing a listener as a change to the
 * model.
 */
package app.borrower.ui;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.ModelGroupHolder;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.math.BigDecimal;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import app.basket2.CategoryRow;
import app.basket2.LoanItem;

public class FirstUseCategoryRowGroup extends LoanCarouselModel implements GeneratedModel<ModelGroupHolder> {
  /**
   * Optional callbacks read by the lifecycle overrides below. Each is called only when it is
   * non-null.
   */
  private OnModelBoundListener<FirstUseCategoryRowGroup, ModelGroupHolder> boundListener;
  private OnModelUnboundListener<FirstUseCategoryRowGroup, ModelGroupHolder> unboundListener;
  private OnModelVisibilityStateChangedListener<FirstUseCategoryRowGroup, ModelGroupHolder> visibilityStateListener;
  private OnModelVisibilityChangedListener<FirstUseCategoryRowGroup, ModelGroupHolder> visibilityChangeListener;

  /**
   * All constructor arguments go unchanged to LoanCarouselModel, which holds the carousel data and
   * the item, amount and category callbacks.
   */
  public FirstUseCategoryRowGroup(
      LoanCarouselModel.CarouselModel model,
      Function3<? super LoanItem, ? super CategoryRow, ? super Integer, Unit> loanListener,
      Function4<? super BigDecimal, ? super LoanItem, ? super CategoryRow, ? super Integer, Unit> loanAmountListener,
      Function2<? super CategoryRow, ? super Integer, Unit> categoryListener) {
    super(model, loanListener, loanAmountListener, categoryListener);
  }

  /**
   * This override only narrows the return type to this class, so chained builder calls keep access
   * to its own methods. The parent still records the id.
   */
  @Override
  public FirstUseCategoryRowGroup id(long id) {
    super.id(id);
    return this;
  }

  public FirstUseCategoryRowGroup setTitle(CharSequence title) {
    super.id(title);
    return this;
  }

  /**
   * Follows the same chaining pattern as id: the parent stores the layout resource and this
   * instance is returned.
   */
  @Override
  public FirstUseCategoryRowGroup layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder controller, ModelGroupHolder holder, int position) {
    // Runs before the view is bound. Epoxy compares the model's current state with the state it
    // recorded when the model was added, and reports this message if they differ.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void unbind(ModelGroupHolder holder) {
    // The parent's unbind runs first. Only after it does the listener, if one is set, receive this
    // model and the same holder.
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public void addTo(EpoxyController source) {
    super.addTo(source);
    addWithDebugValidation(source);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ModelGroupHolder holder) {
    // The listener hears about the new visibility state before the parent handles it.
    if (visibilityStateListener != null) {
      visibilityStateListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public void handlePostBind(ModelGroupHolder holder, int position) {
    // The bound listener runs before the post-bind check. Any change it makes to the model is
    // therefore caught by that check and reported with the same position.
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ModelGroupHolder holder) {
    // Like the state callback, the listener gets the visibility fractions and pixel sizes before
    // the parent does.
    if (visibilityChangeListener != null) {
      visibilityChangeListener.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  // Listeners only count by whether they are set, not by identity.
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof FirstUseCategoryRowGroup)) {
      return false;
    }
    // Parent fields decide first. The listener flags below are compared only when the parents
    // already match.
    if (!super.equals(o)) {
      return false;
    }
    FirstUseCategoryRowGroup that = (FirstUseCategoryRowGroup) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
      return false;
    }
    if ((visibilityChangeListener == null) != (that.visibilityChangeListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 when set and 0 when not, mixed in with int arithmetic that may wrap on
    // overflow. For example, with parent hash h and only boundListener set, the result is h*31^4 +
    // 31^3, which is h*923521 + 29791.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangeListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Puts the class tag with empty braces in front of the parent's description.
    return "FirstUseCategoryRowGroup_{}"
        + super.toString();
  }
}
