/*
 * Holds references to the increment and decrement buttons and the price text of the
 * edit_basket_price_modify layout. The inflate overloads build the tree and pass it to bind. bind
 * finds the three children by ID, increment first, then decrement, then the price text, and throws
 * for the first one that is absent, so a single failure is reported even if several views are
 * missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import org.lanralor.lending.R;

/**
 * Typed references for edit_basket_price_modify.
 */
public final class EditBasketPriceModifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * MaterialButton rather than plain Button, so the Material styling API is reachable without a
   * cast.
   */
  @NonNull
  public final MaterialButton solbeViaModifyPriceIncrement;

  @NonNull
  public final MaterialButton solbeViaModifyPriceDecrement;

  @NonNull
  public final TextView solbeViaModifyPriceView;

  private EditBasketPriceModifyBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton solbeViaModifyPriceIncrement, @NonNull MaterialButton solbeViaModifyPriceDecrement, @NonNull TextView solbeViaModifyPriceView) {
    this.rootView = rootView;
    this.solbeViaModifyPriceIncrement = solbeViaModifyPriceIncrement;
    this.solbeViaModifyPriceDecrement = solbeViaModifyPriceDecrement;
    this.solbeViaModifyPriceView = solbeViaModifyPriceView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditBasketPriceModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditBasketPriceModifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached and calling addView separately keeps the returned root as this layout's
    // LinearLayout even when a parent is given.
    View root = inflater.inflate(R.layout.edit_basket_price_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditBasketPriceModifyBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the error path after the block can still read the last
    // ID tried.
    int id;
    missingId: {
      id = R.id.solbe_via_modify_price_increment;
      MaterialButton solbeViaModifyPriceIncrement = ViewBindings.findChildViewById(rootView, id);
      if (solbeViaModifyPriceIncrement == null) {
        break missingId;
      }

      id = R.id.solbe_via_modify_price_decrement;
      MaterialButton solbeViaModifyPriceDecrement = ViewBindings.findChildViewById(rootView, id);
      if (solbeViaModifyPriceDecrement == null) {
        break missingId;
      }

      id = R.id.solbe_via_modify_price_view;
      TextView solbeViaModifyPriceView = ViewBindings.findChildViewById(rootView, id);
      if (solbeViaModifyPriceView == null) {
        break missingId;
      }

      // The root is only cast once all three lookups have succeeded, so a missing child is
      // reported before any root type mismatch.
      return new EditBasketPriceModifyBinding((LinearLayout) rootView, solbeViaModifyPriceIncrement, solbeViaModifyPriceDecrement, solbeViaModifyPriceView);
    }
    // getResourceName returns the full package:type/entry form. For example, a missing decrement
    // button gives a message ending in ":id/solbe_via_modify_price_decrement".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
