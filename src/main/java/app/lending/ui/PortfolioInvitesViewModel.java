/*
 * Epoxy model that builds an InvitesView in code and binds an optional InvitesView.Model plus an
 * OnInviteShareListener to it. Setters call onMutation before changing state. populate may stay
 * null, and addTo checks for no required field. equals and hashCode compare populate by value and
 * the share listener only by whether it is set, and the two-argument bind uses the same test to
 * update just what changed. Pre-bind and post-bind hooks check that state still matches the
 * snapshot taken when the model was added.
 */
package app.lending.ui;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class PortfolioInvitesViewModel extends EpoxyModel<InvitesView>
    implements GeneratedModel<InvitesView> {
  /**
   * Stays null unless setOnInviteShareListener is called; counted in equals and hashCode only as
   * set or unset.
   */
  @Nullable private InvitesView.OnInviteShareListener inviteShareListener = null;
  /**
   * Optional: null is accepted by setPopulate and passed straight to view.bind.
   */
  @Nullable private InvitesView.Model populate = null;

  @Override
  public void addTo(@NonNull EpoxyController controller) {
    super.addTo(controller);
    // Enables the debug snapshot that handlePreBind and handlePostBind check; there is no required
    // field to validate after it.
    addWithDebugValidation(controller);
  }

  public PortfolioInvitesViewModel() {
    super();
  }

  @SuppressWarnings("InequalityInExpression")
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PortfolioInvitesViewModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PortfolioInvitesViewModel that = (PortfolioInvitesViewModel) o;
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
    // Two different non-null share listeners still compare equal, so replacing one alone does not
    // mark the model as changed.
    if ((inviteShareListener == null) != (that.inviteShareListener == null)) {
      return false;
    }
    // Null populate values on both sides count as equal.
    return populate != null
        ? populate.equals(that.populate)
        : that.populate == null;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // With every listener and populate null, the result is super.hashCode() multiplied by 31 six
    // times, wrapping on int overflow.
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + (onUnbindListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (inviteShareListener != null ? 1 : 0);
    result = 31 * result + (populate != null ? populate.hashCode() : 0);
    return result;
  }

  @Override
  public void bind(@NonNull InvitesView view) {
    super.bind(view);
    // A full bind sets both properties, so view.bind receives null when setPopulate was never
    // called or was given null.
    view.bind(populate);
    view.setOnInviteShareListener(inviteShareListener);
  }

  @Override
  public void bind(@NonNull InvitesView view, @NonNull EpoxyModel<?> previousModel) {
    // A previous model of another class gives no baseline to diff against, so everything is bound.
    if (!(previousModel instanceof PortfolioInvitesViewModel)) {
      bind(view);
      return;
    }
    PortfolioInvitesViewModel that = (PortfolioInvitesViewModel) previousModel;
    super.bind(view);
    // populate is rebound only if it differs by equals, and the share listener is re-set only when
    // it changes between set and unset.
    if (populate != null ? !populate.equals(that.populate) : that.populate != null) {
      view.bind(populate);
    }
    if ((inviteShareListener == null) != (that.inviteShareListener == null)) {
      view.setOnInviteShareListener(inviteShareListener);
    }
  }

  @NonNull
  @Override
  public InvitesView buildView(@NonNull ViewGroup parent) {
    InvitesView view = new InvitesView(parent.getContext());
    // The view is created in code and given MarginLayoutParams that fill the parent's width and
    // wrap the content's height.
    view.setLayoutParams(
        new ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePostBind(InvitesView object, int position) {
    // The bound listener is told first, then state is checked against the snapshot taken in addTo.
    if (onBindListener != null) {
      onBindListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public PortfolioInvitesViewModel setOnInviteShareListener(
      @Nullable InvitesView.OnInviteShareListener inviteShareListener) {
    // onMutation runs before the assignment, so Epoxy sees the change attempt before the field
    // changes.
    onMutation();
    this.inviteShareListener = inviteShareListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(
      float percentVisibleHeight,
      float percentVisibleWidth,
      int visibleHeight,
      int visibleWidth,
      @NonNull InvitesView view) {
    if (onVisibilityChangedListener != null) {
      onVisibilityChangedListener.onVisibilityChanged(
          this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(
        percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, @NonNull InvitesView view) {
    if (onVisibilityStateChangedListener != null) {
      onVisibilityStateChangedListener.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public String toString() {
    // Lists the share listener and populate, then appends the base model's description.
    return "PortfolioInvitesViewModel_{"
        + "onInviteShareListener_ShareInviteListener="
        + inviteShareListener
        + ", populate_Model="
        + populate
        + "}"
        + super.toString();
  }

  public PortfolioInvitesViewModel setPopulate(@Nullable InvitesView.Model populate) {
    // Null is accepted here, and equals and both bind methods treat it as an ordinary value.
    onMutation();
    this.populate = populate;
    return this;
  }

  @Override
  public void unbind(@NonNull InvitesView object) {
    // Only the unbind listener is notified; the share listener is not cleared from the view here.
    super.unbind(object);
    if (onUnbindListener != null) {
      onUnbindListener.onModelUnbound(this, object);
    }
  }

  /**
   * Optional Epoxy lifecycle listeners; each is null-checked before use and counted in equals and
   * hashCode only by presence.
   */
  private OnModelBoundListener<PortfolioInvitesViewModel, InvitesView> onBindListener;

  private OnModelUnboundListener<PortfolioInvitesViewModel, InvitesView> onUnbindListener;

  private OnModelVisibilityStateChangedListener<PortfolioInvitesViewModel, InvitesView>
      onVisibilityStateChangedListener;

  private OnModelVisibilityChangedListener<PortfolioInvitesViewModel, InvitesView>
      onVisibilityChangedListener;

  @Override
  protected int getDefaultLayout() {
    // The view comes from buildView, so there is no layout resource to return.
    throw new UnsupportedOperationException(
            "Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public PortfolioInvitesViewModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Sets a CharSequence id under a different name from the long overload; both return this for
   * chaining.
   */
  public PortfolioInvitesViewModel setKey(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void handlePreBind(
          EpoxyViewHolder holder,
          InvitesView object,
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
    // Spans every column of a grid, for example 3 of 3, so the invites block always takes a full
    // row.
    return totalSpanCount;
  }
}
