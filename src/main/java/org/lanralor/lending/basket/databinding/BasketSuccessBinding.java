/*
 * Gives typed access to the basket_success layout: a LinearLayout root and seven child views
 * beneath it. Both inflate overloads inflate without attaching, add the root to the parent if
 * asked, and pass it to bind. bind looks up each child by id in a fixed order. The first id that
 * finds nothing ends the lookup and is named in a NullPointerException, so a binding only exists
 * with every field set.
 */
package org.lanralor.lending.basket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import org.lanralor.lending.basket.R;
import org.lanralor.lending.basket.custom.BasketTimerView;
import org.lanralor.lending.common.ui.BasketImagesGridView;
import org.lanralor.lending.common.ui.BasketTotalsView;

/**
 * Typed references for basket_success.
 */
public final class BasketSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout basketSuccessView;

  @NonNull
  public final ImageView basketStateImage;

  @NonNull
  public final BasketImagesGridView basketImagesGridView;

  @NonNull
  public final TextView basketTitleTextView;

  @NonNull
  public final BasketTimerView basketTimerView;

  @NonNull
  public final BasketTotalsView basketTotalsView;

  @NonNull
  public final TextView basketEditTextView;

  @NonNull
  public final Button basketCheckoutButton;

  private BasketSuccessBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout basketSuccessView, @NonNull ImageView basketStateImage, @NonNull BasketImagesGridView basketImagesGridView, @NonNull TextView basketTitleTextView, @NonNull BasketTimerView basketTimerView, @NonNull BasketTotalsView basketTotalsView, @NonNull TextView basketEditTextView, @NonNull Button basketCheckoutButton) {
    this.rootView = rootView;
    this.basketSuccessView = basketSuccessView;
    this.basketStateImage = basketStateImage;
    this.basketImagesGridView = basketImagesGridView;
    this.basketTitleTextView = basketTitleTextView;
    this.basketTimerView = basketTimerView;
    this.basketTotalsView = basketTotalsView;
    this.basketEditTextView = basketEditTextView;
    this.basketCheckoutButton = basketCheckoutButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasketSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasketSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, only supplies layout params; attachToParent is honoured by the
    // addView below instead, which needs a non-null parent or throws NullPointerException.
    View root = inflater.inflate(R.layout.basket_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasketSuccessBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was missing.
    int id;
    // Each failed lookup breaks out of this labelled block and falls through to the throw below;
    // only a full set of children reaches the constructor call.
    missingId: {
      id = R.id.basket_state_image;
      ImageView basketStateImage = ViewBindings.findChildViewById(rootView, id);
      if (basketStateImage == null) {
        break missingId;
      }

      id = R.id.basket_images_grid_view;
      BasketImagesGridView basketImagesGridView = ViewBindings.findChildViewById(rootView, id);
      if (basketImagesGridView == null) {
        break missingId;
      }

      id = R.id.basket_title_text_view;
      TextView basketTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (basketTitleTextView == null) {
        break missingId;
      }

      id = R.id.basket_timer_view;
      BasketTimerView basketTimerView = ViewBindings.findChildViewById(rootView, id);
      if (basketTimerView == null) {
        break missingId;
      }

      id = R.id.basket_totals_view;
      BasketTotalsView basketTotalsView = ViewBindings.findChildViewById(rootView, id);
      if (basketTotalsView == null) {
        break missingId;
      }

      id = R.id.basket_edit_text_view;
      TextView basketEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (basketEditTextView == null) {
        break missingId;
      }

      id = R.id.basket_checkout_button;
      Button basketCheckoutButton = ViewBindings.findChildViewById(rootView, id);
      if (basketCheckoutButton == null) {
        break missingId;
      }

      // The root is passed twice, as getRoot() and as basketSuccessView, so a root that is not a
      // LinearLayout fails here with ClassCastException after every child was found.
      return new BasketSuccessBinding((LinearLayout) rootView, (LinearLayout) rootView, basketStateImage, basketImagesGridView, basketTitleTextView, basketTimerView, basketTotalsView, basketEditTextView, basketCheckoutButton);
    }
    // getResourceName returns the package:type/entry form. For example, if basket_title_text_view
    // and basket_timer_view are both absent, the lookup stops at basket_title_text_view, id still
    // holds it, and the message ends in id/basket_title_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
