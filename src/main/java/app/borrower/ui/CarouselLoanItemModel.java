/*
 * Builds the Epoxy list model for one borrower loan card in a carousel, on top of
 * BorrowerProfileModel. Each chained setter calls onMutation, then writes one inherited field or
 * calls an inherited setter, and returns this. equals and hashCode cover those fields and whether
 * each listener is set. Epoxy's debug validation compares that state when the model is added with
 * its state before and after each bind, so a setter called after addTo is reported instead of
 * going unnoticed. Bind, unbind and visibility callbacks pass through to optional listeners around
 * the parent's own handling.
 */
package app.borrower.ui;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import app.basket2.MatchingDetails;

public class CarouselLoanItemModel extends BorrowerProfileModel
        implements GeneratedModel<BorrowerProfileModel.Holder>, CarouselModelBuilder {
  /**
   * When set, handlePostBind calls it after each bind with this model, the holder and the adapter
   * position; equals and hashCode only look at whether it is set, not at which listener it is.
   */
  private OnModelBoundListener<CarouselLoanItemModel, BorrowerProfileModel.Holder> boundListener;

  /**
   * When set, unbind calls it after the parent has released the holder.
   */
  private OnModelUnboundListener<CarouselLoanItemModel, BorrowerProfileModel.Holder> unboundListener;

  /**
   * When set, onVisibilityStateChanged calls it before the parent handles the new state.
   */
  private OnModelVisibilityStateChangedListener<CarouselLoanItemModel, BorrowerProfileModel.Holder> visibilityStateChangedListener;

  /**
   * When set, onVisibilityChanged calls it with the visible percentages and pixel sizes before the
   * parent sees them.
   */
  private OnModelVisibilityChangedListener<CarouselLoanItemModel, BorrowerProfileModel.Holder> visibilityChangedListener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state as it enters the controller; the
    // validateStateHasNotChangedSinceAdded calls in handlePreBind and handlePostBind compare
    // against that record.
    addWithDebugValidation(controller);
  }

  public CarouselLoanItemModel setClickListener(
      OnModelClickListener<CarouselLoanItemModel, BorrowerProfileModel.Holder> clickListener) {
    // Every setter calls onMutation before it writes, so Epoxy can detect a change made to a model
    // that is already in a controller.
    onMutation();
    // Passing null clears the action click listener. Otherwise the listener is wrapped so that a
    // view click reaches the caller together with this model and its holder.
    if (clickListener == null) {
      super.setActionClickListener(null);
    } else {
      super.setActionClickListener(new WrappedEpoxyModelClickListener<>(clickListener));
    }
    return this;
  }

  public CarouselLoanItemModel setAddToCartButtonInBasket(boolean inBasket) {
    onMutation();
    ((BorrowerProfileModel)this).addToCartButtonInBasket = inBasket;
    return this;
  }

  public CarouselLoanItemModel setAddToCartButtonIsLoading(boolean loading) {
    onMutation();
    ((BorrowerProfileModel)this).addToCartButtonIsLoading = loading;
    return this;
  }

  /**
   * setTag stores its argument in name.
   */
  @Override
  public CarouselLoanItemModel setTag(String tag) {
    onMutation();
    ((BorrowerProfileModel)this).name = tag;
    return this;
  }

  /**
   * setLabel stores its argument in amountRemaining.
   */
  @Override
  public CarouselLoanItemModel setLabel(String label) {
    onMutation();
    ((BorrowerProfileModel)this).amountRemaining = label;
    return this;
  }

  public CarouselLoanItemModel setCanLendMoney(boolean canLendMoney) {
    onMutation();
    ((BorrowerProfileModel)this).canLendMoney = canLendMoney;
    return this;
  }

  @Override
  public CarouselLoanItemModel setOnBind(OnModelClickListener<CarouselLoanItemModel, BorrowerProfileModel.Holder> onBind) {
    onMutation();
    if (onBind == null) {
      super.setCardClickListener(null);
    } else {
      super.setCardClickListener(new WrappedEpoxyModelClickListener<>(onBind));
    }
    return this;
  }

  @Override
  public CarouselLoanItemModel setCaption(String caption) {
    onMutation();
    ((BorrowerProfileModel)this).country = caption;
    return this;
  }

  /**
   * The int goes to setLayoutResId, so equals, hashCode and toString (under the label
   * customLayout) all see it through getLayoutResId.
   */
  public CarouselLoanItemModel setSpanSize(int customLayout) {
    onMutation();
    super.setLayoutResId(customLayout);
    return this;
  }

  @Override
  public void handlePostBind(BorrowerProfileModel.Holder viewHolder, int position) {
    if (this.boundListener != null) {
      this.boundListener.onModelBound(this, viewHolder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public CarouselLoanItemModel setDescription(String description) {
    onMutation();
    ((BorrowerProfileModel)this).imageUrl = description;
    return this;
  }

  @Override
  public CarouselLoanItemModel setEnabled2(boolean enabled2) {
    onMutation();
    ((BorrowerProfileModel)this).isFundraising = enabled2;
    return this;
  }

  public CarouselLoanItemModel setLendNowButtonAmount(double lendNowButtonAmount) {
    onMutation();
    ((BorrowerProfileModel)this).lendNowButtonAmount = lendNowButtonAmount;
    return this;
  }

  @Override
  public CarouselLoanItemModel setMaxLines(int maxLines) {
    // The value goes into loanItemId, not maxLines; setCount is the setter that writes maxLines.
    onMutation();
    ((BorrowerProfileModel)this).loanItemId = maxLines;
    return this;
  }

  @Override
  public CarouselLoanItemModel setWidth(Integer fundedPercent) {
    onMutation();
    super.setFundedPercent(fundedPercent);
    return this;
  }

  @Override
  public CarouselLoanItemModel setIcon(MatchingDetails matchingDetails) {
    onMutation();
    ((BorrowerProfileModel)this).matchingDetails = matchingDetails;
    return this;
  }

  @Override
  public CarouselLoanItemModel setCount(int maxLinesInner) {
    onMutation();
    ((BorrowerProfileModel)this).maxLines = maxLinesInner;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof CarouselLoanItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CarouselLoanItemModel that = (CarouselLoanItemModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    if (((BorrowerProfileModel)this).loanItemId != ((BorrowerProfileModel)that).loanItemId) {
      return false;
    }
    // Nullable fields use the same null-safe test throughout: two nulls match, one null against a
    // value does not, and two values are compared with equals.
    if (((BorrowerProfileModel)this).imageUrl != null ? !((BorrowerProfileModel)this).imageUrl.equals(((BorrowerProfileModel)that).imageUrl) : ((BorrowerProfileModel)that).imageUrl != null) {
      return false;
    }
    if (((BorrowerProfileModel)this).name != null ? !((BorrowerProfileModel)this).name.equals(((BorrowerProfileModel)that).name) : ((BorrowerProfileModel)that).name != null) {
      return false;
    }
    if (((BorrowerProfileModel)this).country != null ? !((BorrowerProfileModel)this).country.equals(((BorrowerProfileModel)that).country) : ((BorrowerProfileModel)that).country != null) {
      return false;
    }
    if (((BorrowerProfileModel)this).use != null ? !((BorrowerProfileModel)this).use.equals(((BorrowerProfileModel)that).use) : ((BorrowerProfileModel)that).use != null) {
      return false;
    }
    if (((BorrowerProfileModel)this).matchingDetails != null ? !((BorrowerProfileModel)this).matchingDetails.equals(((BorrowerProfileModel)that).matchingDetails) : ((BorrowerProfileModel)that).matchingDetails != null) {
      return false;
    }
    if (((BorrowerProfileModel)this).maxLines != ((BorrowerProfileModel)that).maxLines) {
      return false;
    }
    if (getFundedPercent() != null ? !getFundedPercent().equals(that.getFundedPercent()) : that.getFundedPercent() != null) {
      return false;
    }
    if (((BorrowerProfileModel)this).amountRemaining != null ? !((BorrowerProfileModel)this).amountRemaining.equals(((BorrowerProfileModel)that).amountRemaining) : ((BorrowerProfileModel)that).amountRemaining != null) {
      return false;
    }
    if (((BorrowerProfileModel)this).isFundraising != ((BorrowerProfileModel)that).isFundraising) {
      return false;
    }
    if (getSpotlightText() != null ? !getSpotlightText().equals(that.getSpotlightText()) : that.getSpotlightText() != null) {
      return false;
    }
    if (((BorrowerProfileModel)this).isLoading != ((BorrowerProfileModel)that).isLoading) {
      return false;
    }
    if (((BorrowerProfileModel)this).showLendNowButton != ((BorrowerProfileModel)that).showLendNowButton) {
      return false;
    }
    if (((BorrowerProfileModel)this).canLendMoney != ((BorrowerProfileModel)that).canLendMoney) {
      return false;
    }
    // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which agrees with
    // the doubleToLongBits hash below.
    if (Double.compare(that.lendNowButtonAmount, ((BorrowerProfileModel)this).lendNowButtonAmount) != 0) {
      return false;
    }
    if (((BorrowerProfileModel)this).showAddToCartButton != ((BorrowerProfileModel)that).showAddToCartButton) {
      return false;
    }
    if (((BorrowerProfileModel)this).addToCartButtonIsLoading != ((BorrowerProfileModel)that).addToCartButtonIsLoading) {
      return false;
    }
    if (((BorrowerProfileModel)this).addToCartButtonInBasket != ((BorrowerProfileModel)that).addToCartButtonInBasket) {
      return false;
    }
    if (getLayoutResId() != that.getLayoutResId()) {
      return false;
    }
    // Both click listeners are compared only by whether they are set, in the same way as the four
    // listener fields.
    if ((getCardClickListener() == null) != (that.getCardClickListener() == null)) {
      return false;
    }
    if ((getActionClickListener() == null) != (that.getActionClickListener() == null)) {
      return false;
    }
    return true;
  }

  @Override
  public CarouselLoanItemModel setName(String name) {
    onMutation();
    ((BorrowerProfileModel)this).name = name;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, BorrowerProfileModel.Holder object) {
    // The listener runs first, then the parent's own visibility handling.
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, BorrowerProfileModel.Holder object) {
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public int hashCode() {
    // Folds the fields in the same order as equals, each step being result = 31 * result + part,
    // where booleans and listener presence add 1 or 0. Example: if super.hashCode() is 7 and only
    // boundListener is set, the first two steps give 31*7+1 = 218 and then 31*218+0 = 6758.
    // Validation compares this value, so a field left out here would let a change after add go
    // unnoticed.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + ((BorrowerProfileModel)this).loanItemId;
    result = 31 * result + (((BorrowerProfileModel)this).imageUrl != null ? ((BorrowerProfileModel)this).imageUrl.hashCode() : 0);
    result = 31 * result + (((BorrowerProfileModel)this).name != null ? ((BorrowerProfileModel)this).name.hashCode() : 0);
    result = 31 * result + (((BorrowerProfileModel)this).country != null ? ((BorrowerProfileModel)this).country.hashCode() : 0);
    result = 31 * result + (((BorrowerProfileModel)this).use != null ? ((BorrowerProfileModel)this).use.hashCode() : 0);
    result = 31 * result + (((BorrowerProfileModel)this).matchingDetails != null ? ((BorrowerProfileModel)this).matchingDetails.hashCode() : 0);
    result = 31 * result + ((BorrowerProfileModel)this).maxLines;
    result = 31 * result + (getFundedPercent() != null ? getFundedPercent().hashCode() : 0);
    result = 31 * result + (((BorrowerProfileModel)this).amountRemaining != null ? ((BorrowerProfileModel)this).amountRemaining.hashCode() : 0);
    result = 31 * result + (((BorrowerProfileModel)this).isFundraising ? 1 : 0);
    result = 31 * result + (getSpotlightText() != null ? getSpotlightText().hashCode() : 0);
    result = 31 * result + (((BorrowerProfileModel)this).isLoading ? 1 : 0);
    result = 31 * result + (((BorrowerProfileModel)this).showLendNowButton ? 1 : 0);
    result = 31 * result + (((BorrowerProfileModel)this).canLendMoney ? 1 : 0);
    long temp;
    temp = Double.doubleToLongBits(((BorrowerProfileModel)this).lendNowButtonAmount);
    // XORs the high and low 32 bits of the double so both halves affect the result; for 1.0 the
    // bits are 0x3FF0000000000000, which gives 0x3FF00000.
    result = 31 * result + (int) (temp ^ (temp >>> 32));
    result = 31 * result + (((BorrowerProfileModel)this).showAddToCartButton ? 1 : 0);
    result = 31 * result + (((BorrowerProfileModel)this).addToCartButtonIsLoading ? 1 : 0);
    result = 31 * result + (((BorrowerProfileModel)this).addToCartButtonInBasket ? 1 : 0);
    result = 31 * result + getLayoutResId();
    result = 31 * result + (getCardClickListener() != null ? 1 : 0);
    result = 31 * result + (getActionClickListener() != null ? 1 : 0);
    return result;
  }

  public CarouselLoanItemModel setShowAddToCartButton(boolean showAddToCartButton) {
    onMutation();
    ((BorrowerProfileModel)this).showAddToCartButton = showAddToCartButton;
    return this;
  }

  public CarouselLoanItemModel setShowLendNowButton(boolean showLendNowButton) {
    onMutation();
    ((BorrowerProfileModel)this).showLendNowButton = showLendNowButton;
    return this;
  }

  public CarouselLoanItemModel setSpotlightLabel(String spotlightFlagLabel) {
    onMutation();
    // The label is stored through setSpotlightText, and equals, hashCode and toString read it back
    // with getSpotlightText.
    super.setSpotlightText(spotlightFlagLabel);
    return this;
  }

  @Override
  public void unbind(BorrowerProfileModel.Holder object) {
    // The parent unbinds the holder first; the listener is told afterwards.
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public CarouselLoanItemModel setHint(String use) {
    onMutation();
    ((BorrowerProfileModel)this).use = use;
    return this;
  }

  @Override
  public String toString() {
    // Some labels name the same values under other names: loanProgress is getFundedPercent,
    // customLayout is getLayoutResId, and clickListener and addToBasketClickListener are the card
    // and action listeners. The parent's string is appended at the end.
    return "CarouselLoanItemModel_{"
        + "loanItemId=" + ((BorrowerProfileModel)this).loanItemId
        + ", imageUrl=" + ((BorrowerProfileModel)this).imageUrl
        + ", name=" + ((BorrowerProfileModel)this).name
        + ", country=" + ((BorrowerProfileModel)this).country
        + ", use=" + ((BorrowerProfileModel)this).use
        + ", matchingDetails=" + ((BorrowerProfileModel)this).matchingDetails
        + ", maxLines=" + ((BorrowerProfileModel)this).maxLines
        + ", loanProgress=" + getFundedPercent()
        + ", amountRemaining=" + ((BorrowerProfileModel)this).amountRemaining
        + ", isFundraising=" + ((BorrowerProfileModel)this).isFundraising
        + ", spotlightFlagLabel=" + getSpotlightText()
        + ", isLoading=" + ((BorrowerProfileModel)this).isLoading
        + ", showLendNowButton=" + ((BorrowerProfileModel)this).showLendNowButton
        + ", canLendMoney=" + ((BorrowerProfileModel)this).canLendMoney
        + ", lendNowButtonAmount=" + ((BorrowerProfileModel)this).lendNowButtonAmount
        + ", showAddToCartButton=" + ((BorrowerProfileModel)this).showAddToCartButton
        + ", addToCartButtonIsLoading=" + ((BorrowerProfileModel)this).addToCartButtonIsLoading
        + ", addToCartButtonInBasket=" + ((BorrowerProfileModel)this).addToCartButtonInBasket
        + ", customLayout=" + getLayoutResId()
        + ", clickListener=" + getCardClickListener()
        + ", addToBasketClickListener=" + getActionClickListener()
        + "}"
        + super.toString();
  }

  @Override
  protected Holder createNewHolder(ViewParent parent) {
    // Returns a new Holder and does not use the parent.
    return new Holder();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, BorrowerProfileModel.Holder object,
      int position) {
    // Fails if the model's state no longer matches what was recorded in addTo by the time it is
    // bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public CarouselLoanItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CarouselLoanItemModel setTitle(CharSequence p0) {
    // The text becomes the model id through id(CharSequence), and Epoxy turns it into the long id
    // it uses for diffing; it is not stored as a displayed field.
    super.id(p0);
    return this;
  }
}
