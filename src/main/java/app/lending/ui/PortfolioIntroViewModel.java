/*
 * Epoxy model that builds a LoanIntroView in code and pushes a required LoanIntroView.Model plus
 * three click listeners into it. Each builder call runs onMutation before it stores anything, so
 * Epoxy can flag changes made after the model was added, and addTo then insists that populate was
 * set. equals and hashCode weigh the populate value by equality but each listener only by whether
 * it is null. The two-argument bind uses that same test to push only what changed. After binding,
 * handlePostBind checks state and calls applyClickListeners, and unbind clears the three listeners
 * again.
 */
package app.lending.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.BitSet;

public class PortfolioIntroViewModel extends EpoxyModel<LoanIntroView>
    implements GeneratedModel<LoanIntroView>, ClickableModelBuilder {

  /**
   * Bit 0 records that populate was called; addTo throws IllegalStateException while it is clear.
   */
  private final BitSet assignedFlags = new BitSet(4);
  /**
   * Stays null until populate(...) is called; equals, hashCode and both bind methods compare it by
   * value.
   */
  private LoanIntroView.Model populate;
  /**
   * Set by onPrimaryClick and applied through setFindLoanClickListener; the sign-in field below
   * comes from onSecondaryClick and the thumbnail field from onTertiaryClick.
   */
  private View.OnClickListener findLoanClickListener = null;
  private View.OnClickListener thumbnailClickListener = null;
  private View.OnClickListener signInClickListener = null;

  public PortfolioIntroViewModel() {
    super();
  }

  @Override
  public void addTo(@NonNull EpoxyController controller) {
    super.addTo(controller);
    // Turns on Epoxy's debug validation, which snapshots the model's state so
    // validateStateHasNotChangedSinceAdded in handlePreBind and handlePostBind can detect later
    // changes.
    addWithDebugValidation(controller);
    // The required-field check runs after the model is registered, so a missing populate fails
    // while the controller builds its models rather than at bind time.
    if (!this.assignedFlags.get(0)) {
      throw new IllegalStateException("A value is required for populate");
    }
  }

  @SuppressWarnings("InequalityInExpression")
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PortfolioIntroViewModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PortfolioIntroViewModel that = (PortfolioIntroViewModel) o;
    // Listeners are compared only for null versus non-null, so two models holding different
    // non-null handlers are equal and swapping one handler for another does not by itself count as
    // a change.
    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener == null)
        != (that.onVisibilityStateChangedListener == null)) {
      return false;
    }
    if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
      return false;
    }
    // populate is the one field compared by value; two nulls count as equal.
    if (populate != null ? !populate.equals(that.populate) : that.populate != null) {
      return false;
    }
    if ((findLoanClickListener == null) != (that.findLoanClickListener == null)) {
      return false;
    }
    if ((thumbnailClickListener == null) != (that.thumbnailClickListener == null)) {
      return false;
    }
    return (signInClickListener == null) == (that.signInClickListener == null);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: each listener adds 1 if set and 0 if not, and populate adds its own hash.
    // With every listener and populate null, the result is super.hashCode() times 31 to the eighth
    // power, wrapping on int overflow.
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + (onUnbindListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (populate != null ? populate.hashCode() : 0);
    result = 31 * result + (findLoanClickListener != null ? 1 : 0);
    result = 31 * result + (thumbnailClickListener != null ? 1 : 0);
    result = 31 * result + (signInClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public void bind(@NonNull LoanIntroView view) {
    super.bind(view);
    // A full bind sets every property regardless of what the view showed before, including null
    // listeners, so nothing from an earlier model is left on the view.
    view.setSignInClickListener(signInClickListener);
    view.bind(populate);
    view.setFindLoanClickListener(findLoanClickListener);
    view.setThumbnailClickListener(thumbnailClickListener);
  }

  @Override
  public void bind(@NonNull LoanIntroView view, @NonNull EpoxyModel<?> previousModel) {
    // A previous model of another class gives no baseline to diff against, so everything is bound.
    if (!(previousModel instanceof PortfolioIntroViewModel)) {
      bind(view);
      return;
    }
    PortfolioIntroViewModel that = (PortfolioIntroViewModel) previousModel;
    super.bind(view);
    // Each property is pushed only when it differs from the previous model under the equals rule,
    // so a listener is re-applied only when its presence changes, for example from null to
    // non-null.
    if ((signInClickListener == null) != (that.signInClickListener == null)) {
      view.setSignInClickListener(signInClickListener);
    }
    if (populate != null ? !populate.equals(that.populate) : that.populate != null) {
      view.bind(populate);
    }
    if ((findLoanClickListener == null) != (that.findLoanClickListener == null)) {
      view.setFindLoanClickListener(findLoanClickListener);
    }
    if ((thumbnailClickListener == null) != (that.thumbnailClickListener == null)) {
      view.setThumbnailClickListener(thumbnailClickListener);
    }
  }

  @NonNull
  @Override
  public LoanIntroView buildView(@NonNull ViewGroup parent) {
    LoanIntroView view = new LoanIntroView(parent.getContext());
    // The view is created in code with the parent's context and given MarginLayoutParams that fill
    // the parent's width and wrap the content's height.
    view.setLayoutParams(
        new ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public PortfolioIntroViewModel onPrimaryClick(@Nullable View.OnClickListener listener) {
    // onMutation runs before the assignment, so Epoxy sees the change attempt before any field is
    // altered.
    onMutation();
    this.findLoanClickListener = listener;
    return this;
  }

  @Override
  public void handlePostBind(LoanIntroView object, int position) {
    // Runs after bind: the bound listener is told first, then state is checked against the
    // snapshot from addTo, and only then is applyClickListeners called, after all three click
    // setters have run.
    if (onBindListener != null) {
      onBindListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded(
        "The model was changed during the bind call.", position);
    object.applyClickListeners();
  }

  @Override
  public void onVisibilityChanged(
      float percentVisibleHeight,
      float percentVisibleWidth,
      int visibleHeight,
      int visibleWidth,
      @NonNull LoanIntroView view) {
    // The registered listener, if any, hears the change before the base model's handling runs.
    if (onVisibilityChangedListener != null) {
      onVisibilityChangedListener.onVisibilityChanged(
          this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(
        percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public void onVisibilityStateChanged(
      int visibilityState, @NonNull LoanIntroView view) {
    // Same order as above: the optional listener first, then the base model.
    if (onVisibilityStateChangedListener != null) {
      onVisibilityStateChangedListener.onVisibilityStateChanged(
          this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public String toString() {
    // Lists populate and the three click listeners, then appends the base model's own description.
    return "PortfolioIntroViewModel_{"
        + "populate_Model="
        + populate
        + ", findLoanClickListener_OnClickListener="
        + findLoanClickListener
        + ", thumbnailClickListener_OnClickListener="
        + thumbnailClickListener
        + ", signInClickListener_OnClickListener="
        + signInClickListener
        + "}"
        + super.toString();
  }

  @Override
  public PortfolioIntroViewModel populate(@NonNull LoanIntroView.Model populate) {
    // The @NonNull annotation is not enforced at run time, so null is rejected here explicitly.
    if (populate == null) {
      throw new IllegalArgumentException("populate cannot be null");
    }
    // Setting bit 0 is what satisfies the check in addTo.
    this.assignedFlags.set(0);
    onMutation();
    this.populate = populate;
    return this;
  }

  @Override
  public PortfolioIntroViewModel onSecondaryClick(@Nullable View.OnClickListener listener) {
    // Secondary click maps to the sign-in listener.
    onMutation();
    this.signInClickListener = listener;
    return this;
  }

  @Override
  public PortfolioIntroViewModel onTertiaryClick(@Nullable View.OnClickListener listener) {
    // Tertiary click maps to the thumbnail listener.
    onMutation();
    this.thumbnailClickListener = listener;
    return this;
  }

  @Override
  public void unbind(@NonNull LoanIntroView object) {
    super.unbind(object);
    if (onUnbindListener != null) {
      onUnbindListener.onModelUnbound(this, object);
    }
    // Resets all three click listeners to null, so a recycled view holds none of this model's
    // handlers until the next bind sets them.
    object.setFindLoanClickListener(null);
    object.setThumbnailClickListener(null);
    object.setSignInClickListener(null);
  }

  /**
   * Optional Epoxy lifecycle listeners; each is null-checked before use and counted in equals and
   * hashCode only by presence.
   */
  private OnModelBoundListener<PortfolioIntroViewModel, LoanIntroView> onBindListener;

  private OnModelUnboundListener<PortfolioIntroViewModel, LoanIntroView> onUnbindListener;

  private OnModelVisibilityStateChangedListener<PortfolioIntroViewModel, LoanIntroView>
      onVisibilityStateChangedListener;

  private OnModelVisibilityChangedListener<PortfolioIntroViewModel, LoanIntroView>
      onVisibilityChangedListener;

  @Override
  protected int getDefaultLayout() {
    // The view comes from buildView, so there is no layout resource to return.
    throw new UnsupportedOperationException(
            "Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public PortfolioIntroViewModel id(long id) {
    // Both id overloads return this, so id can be chained with the other builder calls.
    super.id(id);
    return this;
  }

  @Override
  public PortfolioIntroViewModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void handlePreBind(
          EpoxyViewHolder holder,
          LoanIntroView object,
          int position) {
    // Checks the model against the snapshot taken in addTo before the view is bound.
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.",
        position);
  }

  @Override
  protected int getViewType() {
    // No layout resource exists to serve as the view type, so 0 is returned.
    return 0;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Spans every column, for example 2 of 2 in a two-column grid, so the intro always takes a
    // full row.
    return totalSpanCount;
  }
}
