/*
 * Gives typed access to the views of the bonus_credit layout: a LinearLayout root holding three
 * text views and an image view. Either inflate the layout through one of the inflate methods,
 * which end in bind, or call bind on a view already inflated from that layout. bind looks up each
 * child by id and fails if any is absent, so every field of a built instance is non-null.
 */
package app.belvevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import org.lanralor.lending.R;

/**
 * Typed references for bonus_credit.
 */
public final class BonusCreditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView creditItemTitleTextView;

  @NonNull
  public final TextView creditItemAppliedTextView;

  @NonNull
  public final TextView creditItemBalanceTextView;

  @NonNull
  public final ImageView creditItemImageView;

  private BonusCreditBinding(@NonNull LinearLayout rootView, @NonNull TextView creditItemTitleTextView, @NonNull TextView creditItemAppliedTextView, @NonNull TextView creditItemBalanceTextView, @NonNull ImageView creditItemImageView) {
    this.rootView = rootView;
    this.creditItemTitleTextView = creditItemTitleTextView;
    this.creditItemAppliedTextView = creditItemAppliedTextView;
    this.creditItemBalanceTextView = creditItemBalanceTextView;
    this.creditItemImageView = creditItemImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BonusCreditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BonusCreditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the root gets layout params
    // from the parent without being added to it; it is added below only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.bonus_credit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BonusCreditBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so breaking out of this block leaves id naming the
    // first view not found; if the applied text view is missing, the lookups stop there and the
    // balance and image views are never searched.
    missingId: {
      id = R.id.credit_item_title_text_view;
      TextView creditItemTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (creditItemTitleTextView == null) {
        break missingId;
      }

      id = R.id.credit_item_applied_text_view;
      TextView creditItemAppliedTextView = ViewBindings.findChildViewById(rootView, id);
      if (creditItemAppliedTextView == null) {
        break missingId;
      }

      id = R.id.credit_item_balance_text_view;
      TextView creditItemBalanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (creditItemBalanceTextView == null) {
        break missingId;
      }

      id = R.id.credit_item_image_view;
      ImageView creditItemImageView = ViewBindings.findChildViewById(rootView, id);
      if (creditItemImageView == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new BonusCreditBinding((LinearLayout) rootView, creditItemTitleTextView, creditItemAppliedTextView, creditItemBalanceTextView, creditItemImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
