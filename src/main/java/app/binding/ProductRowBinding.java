/*
 * Gives typed access to the children of the product-row layout. inflate builds
 * LayoutIds.productRow, attaches it only on request and delegates to bind. bind looks up fifteen
 * child ids in a fixed order, casts each to its widget type, and throws naming the first id that
 * yields null. The root must be a ConstraintLayout and fills both rootLayout and contentLayout, so
 * the binding exposes sixteen public views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import app.dorvenor.Ids;
import app.dorvenor.LayoutIds;

public final class ProductRowBinding {
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final FrameLayout badgeContainer;

  @NonNull
  public final TextView countText;

  @NonNull
  public final LinearLayout tagRow;

  /**
   * A ConstraintLayout helper, found by id like the other children. The layout must declare a Flow
   * under this id, or the cast in bind fails.
   */
  @NonNull
  public final Flow tagFlow;

  @NonNull
  public final ImageView leadingIcon;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView originText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView trailingIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView reviewText;

  @NonNull
  public final TextView shippingText;

  /**
   * The same object as contentLayout, because bind passes its cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Takes seventeen parameters by position, nine of them TextViews. bind must pass them in exactly
   * this order, because a swap among same-typed arguments compiles but wires the wrong views.
   */
  private ProductRowBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull MaterialButton actionButton, @NonNull TextView countText,
      @NonNull TextView discountText, @NonNull LinearLayout tagRow,
      @NonNull ImageView leadingIcon, @NonNull TextView originText,
      @NonNull ImageView trailingIcon, @NonNull FrameLayout badgeContainer,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView priceText,
      @NonNull TextView ratingText, @NonNull TextView reviewText,
      @NonNull TextView shippingText, @NonNull TextView subtitleText,
      @NonNull TextView titleText, @NonNull Flow tagFlow) {
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.badgeContainer = badgeContainer;
    this.countText = countText;
    this.tagRow = tagRow;
    this.tagFlow = tagFlow;
    this.leadingIcon = leadingIcon;
    this.priceText = priceText;
    this.discountText = discountText;
    this.originText = originText;
    this.contentLayout = contentLayout;
    this.trailingIcon = trailingIcon;
    this.titleText = titleText;
    this.ratingText = ratingText;
    this.subtitleText = subtitleText;
    this.reviewText = reviewText;
    this.shippingText = shippingText;
  }

  @NonNull
  public static ProductRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params to the inflated root without attaching it. addView below
    // attaches it only when the caller asks.
    View root = inflater.inflate(LayoutIds.productRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true, addView has already run, so a missing child makes bind throw
    // with the root left in the parent.
    return bind(root);
  }

  @NonNull
  public static ProductRowBinding bind(@NonNull View rootView) {
    int id;
    // id is rewritten before every lookup, so whichever break fires, it holds the id of the child
    // that returned null.
    missingId: {
      id = Ids.productRowActionButton;
      // Each lookup hands the root and one id to h4.a_2.a. A null result goes to the error path,
      // while a view of another class throws ClassCastException at the cast.
      MaterialButton actionButton = (MaterialButton) h4.a_2.a(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = Ids.productRowCountText;
      TextView countText = (TextView) h4.a_2.a(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = Ids.productRowDiscountText;
      TextView discountText = (TextView) h4.a_2.a(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = Ids.productRowTagRow;
      LinearLayout tagRow = (LinearLayout) h4.a_2.a(rootView, id);
      if (tagRow == null) {
        break missingId;
      }

      id = Ids.productRowLeadingIcon;
      ImageView leadingIcon = (ImageView) h4.a_2.a(rootView, id);
      if (leadingIcon == null) {
        break missingId;
      }

      id = Ids.productRowOriginText;
      TextView originText = (TextView) h4.a_2.a(rootView, id);
      if (originText == null) {
        break missingId;
      }

      id = Ids.productRowTrailingIcon;
      ImageView trailingIcon = (ImageView) h4.a_2.a(rootView, id);
      if (trailingIcon == null) {
        break missingId;
      }

      id = Ids.productRowBadgeContainer;
      FrameLayout badgeContainer = (FrameLayout) h4.a_2.a(rootView, id);
      if (badgeContainer == null) {
        break missingId;
      }

      // Cast from the root rather than looked up. It is reached only if the first eight lookups
      // succeed.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = Ids.productRowPriceText;
      TextView priceText = (TextView) h4.a_2.a(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = Ids.productRowRatingText;
      TextView ratingText = (TextView) h4.a_2.a(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = Ids.productRowReviewText;
      TextView reviewText = (TextView) h4.a_2.a(rootView, id);
      if (reviewText == null) {
        break missingId;
      }

      id = Ids.productRowShippingText;
      TextView shippingText = (TextView) h4.a_2.a(rootView, id);
      if (shippingText == null) {
        break missingId;
      }

      id = Ids.productRowSubtitleText;
      TextView subtitleText = (TextView) h4.a_2.a(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = Ids.productRowTitleText;
      TextView titleText = (TextView) h4.a_2.a(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = Ids.productRowTagFlow;
      // Checked last, so a missing tag flow is reported only when all fourteen other children were
      // found.
      Flow tagFlow = (Flow) h4.a_2.a(rootView, id);
      if (tagFlow == null) {
        break missingId;
      }

      // contentLayout fills both the first and the tenth parameter.
      return new ProductRowBinding(contentLayout, actionButton, countText, discountText, tagRow,
          leadingIcon, originText, trailingIcon, badgeContainer, contentLayout, priceText,
          ratingText, reviewText, shippingText, subtitleText, titleText, tagFlow);
    }
    // Reports the first required child view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if only the rating text is absent, the break leaves id at Ids.productRowRatingText,
    // and the message ends with its resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
