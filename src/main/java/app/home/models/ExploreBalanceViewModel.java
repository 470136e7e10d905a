/*
 * Describes a full-width Epoxy row built around a BalanceView created in code. Two click
 * listeners, one for the debug menu and one for the promo search, are required and refuse null,
 * while the BalanceModel is optional and may stay null. addTo enforces the two listeners; bind
 * hands the listeners and the model to the view, or only what changed when the same view last
 * showed another ExploreBalanceViewModel. equals and hashCode compare the balance model by value
 * and compare the listeners only by presence, and unbind clears only the promo search listener.
 * Its setters are declared on this class alone.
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

public class ExploreBalanceViewModel
    extends EpoxyModel<BalanceView>
    implements GeneratedModel<BalanceView> {
  private OnModelBoundListener<ExploreBalanceViewModel, BalanceView> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<ExploreBalanceViewModel, BalanceView> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<ExploreBalanceViewModel, BalanceView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<ExploreBalanceViewModel, BalanceView> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Bit 0 marks setDebugMenuLauncher and bit 1 marks setPromoSearchListener; populate has no bit
   * because it is optional.
   */
  private final BitSet assignedFields = new BitSet(3);

  private View.OnClickListener debugMenuLauncher_OnClickListener;

  private View.OnClickListener promoSearchListener_OnClickListener;

  /**
   * Optional data. It starts null and setPopulateModel accepts null, which bind then passes to the
   * view as it is.
   */
  private BalanceView.BalanceModel populate_Model = null;

  /**
   * Checks bit 1 before bit 0, so a model missing both listeners reports setPromoSearchListener
   * first; the checks run only after the model has been added to the controller.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedFields.get(1)) {
      throw new IllegalStateException("A value is required for setPromoSearchListener");
    }
    if (!assignedFields.get(0)) {
      throw new IllegalStateException("A value is required for setDebugMenuLauncher");
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ExploreBalanceViewModel)) return false;
    if (!super.equals(o)) return false;
    ExploreBalanceViewModel that = (ExploreBalanceViewModel) o;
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
    // Both click listeners are compared only by being null or not; the balance model below is the
    // only field compared with equals, and two nulls count as equal.
    if ((debugMenuLauncher_OnClickListener == null) != (that.debugMenuLauncher_OnClickListener == null)) {
      return false;
    }
    if ((promoSearchListener_OnClickListener == null) != (that.promoSearchListener_OnClickListener == null)) {
      return false;
    }
    if (populate_Model != null ? !populate_Model.equals(that.populate_Model) : that.populate_Model != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Uses the same fold with a multiplier of 31, and int arithmetic wraps on overflow. Example:
    // with a super hash of 0, no Epoxy listeners, both click listeners set and a null model, the
    // value stays 0, then becomes 1, then 31·1+1 = 32, then 32·31+0 = 992.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (debugMenuLauncher_OnClickListener != null ? 1 : 0);
    result = 31 * result + (promoSearchListener_OnClickListener != null ? 1 : 0);
    result = 31 * result + (populate_Model != null ? populate_Model.hashCode() : 0);
    return result;
  }

  @Override
  public void bind(BalanceView object) {
    super.bind(object);
    object.setPromoSearchListener(promoSearchListener_OnClickListener);
    object.bind(populate_Model);
    object.setDebugMenuLauncher(debugMenuLauncher_OnClickListener);
  }

  @Override
  @SuppressWarnings({ "unchecked", "rawtypes" })
  public void bind(BalanceView object, EpoxyModel previousModel) {
    if (!(previousModel instanceof ExploreBalanceViewModel)) {
      bind(object);
      return;
    }
    ExploreBalanceViewModel that = (ExploreBalanceViewModel) previousModel;
    super.bind(object);
    if ((promoSearchListener_OnClickListener  == null) != (that.promoSearchListener_OnClickListener  == null)) {
      object.setPromoSearchListener(promoSearchListener_OnClickListener);
    }
    if (populate_Model != null ? !populate_Model.equals(that.populate_Model) : that.populate_Model != null) {
      object.bind(populate_Model);
    }
    if ((debugMenuLauncher_OnClickListener  == null) != (that.debugMenuLauncher_OnClickListener  == null)) {
      object.setDebugMenuLauncher(debugMenuLauncher_OnClickListener);
    }
  }

  @Override
  public BalanceView buildView(ViewGroup parent) {
    BalanceView v = new BalanceView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always spans the whole grid row.
    return totalSpanCount;
  }

  public ExploreBalanceViewModel setDebugMenuLauncher(View.OnClickListener debugMenuLauncher) {
    // Null is refused before bit 0 is set, so after a rejected call addTo still fails.
    if (debugMenuLauncher == null) {
      throw new IllegalArgumentException("debugMenuLauncher cannot be null");
    }
    assignedFields.set(0);
    onMutation();
    this.debugMenuLauncher_OnClickListener = debugMenuLauncher;
    return this;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final BalanceView object, int position) {
    // Fails if the model changed between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final BalanceView object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // This check runs after the bound listener, so a mutation made inside that listener is
    // reported here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, final BalanceView object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final BalanceView object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public String toString() {
    return "ExploreBalanceViewModel_{"
        + "debugMenuLauncher_OnClickListener=" + debugMenuLauncher_OnClickListener
        + ", promoSearchListener_OnClickListener=" + promoSearchListener_OnClickListener
        + ", populate_Model=" + populate_Model
        + "}"
        + super.toString();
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
  public void unbind(BalanceView object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Only the promo search listener is cleared; the debug launcher and the model remain on the
    // view.
    object.clearPromoSearchListener();
  }

  @Override
  public ExploreBalanceViewModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Accepts null and leaves assignedFields untouched, so calling it before addTo is optional.
   */
  public ExploreBalanceViewModel setPopulateModel(BalanceView.BalanceModel populate) {
    onMutation();
    this.populate_Model = populate;
    return this;
  }

  public ExploreBalanceViewModel setPromoSearchListener(View.OnClickListener promoSearchListener) {
    // Null is refused before bit 1 is set, so a rejected call leaves addTo failing on
    // setPromoSearchListener.
    if (promoSearchListener == null) {
      throw new IllegalArgumentException("promoSearchListener cannot be null");
    }
    assignedFields.set(1);
    onMutation();
    this.promoSearchListener_OnClickListener = promoSearchListener;
    return this;
  }

  /**
   * Sets the id from a CharSequence key instead of a number.
   */
  public ExploreBalanceViewModel setKey(CharSequence key) {
    super.id(key);
    return this;
  }
}
