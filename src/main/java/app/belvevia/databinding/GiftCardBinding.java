/*
 * Gives typed access to the views of the gift_card layout: a FrameLayout root with a start text
 * view and a Material text input layout holding the redemption code edit text. The inflate methods
 * build the view tree and hand its root to bind, which finds the three children by id and throws
 * if one is absent, so a built instance holds no null fields.
 */
package app.belvevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import org.lanralor.lending.R;

/**
 * Typed references for gift_card.
 */
public final class GiftCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView addGiftCardItemStartTextView;

  @NonNull
  public final TextInputLayout addGiftCardItemInputLayout;

  @NonNull
  public final TextInputEditText addGiftCardItemRedemptionCodeEditText;

  private GiftCardBinding(@NonNull FrameLayout rootView, @NonNull TextView addGiftCardItemStartTextView, @NonNull TextInputLayout addGiftCardItemInputLayout, @NonNull TextInputEditText addGiftCardItemRedemptionCodeEditText) {
    this.rootView = rootView;
    this.addGiftCardItemStartTextView = addGiftCardItemStartTextView;
    this.addGiftCardItemInputLayout = addGiftCardItemInputLayout;
    this.addGiftCardItemRedemptionCodeEditText = addGiftCardItemRedemptionCodeEditText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes are not applied, since there is no
    // container to build its layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.gift_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftCardBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in order and stop at the first miss; id then holds that view's id, which the
    // code after the block turns into a resource name in package:type/entry form for the exception
    // message.
    missingId: {
      id = R.id.add_gift_card_item_start_text_view;
      TextView addGiftCardItemStartTextView = ViewBindings.findChildViewById(rootView, id);
      if (addGiftCardItemStartTextView == null) {
        break missingId;
      }

      id = R.id.add_gift_card_item_input_layout;
      TextInputLayout addGiftCardItemInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (addGiftCardItemInputLayout == null) {
        break missingId;
      }

      id = R.id.add_gift_card_item_redemption_code_edit_text;
      TextInputEditText addGiftCardItemRedemptionCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (addGiftCardItemRedemptionCodeEditText == null) {
        break missingId;
      }

      return new GiftCardBinding((FrameLayout) rootView, addGiftCardItemStartTextView, addGiftCardItemInputLayout, addGiftCardItemRedemptionCodeEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException instead of returning a partial binding, so a layout that
    // lost one of these ids fails at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
