/*
 * Holds the four message texts and the done button of the post_checkout_message layout. Callers
 * inflate through either overload or pass an existing tree to bind. bind looks up all five
 * children in order and throws NullPointerException for the first one that is missing. Otherwise
 * it casts the root to LinearLayout and builds the instance.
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
 * Typed references for post_checkout_message.
 */
public final class PostCheckoutMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four message fields are independent lookups. Each must be present, and none can be left
   * out of the layout.
   */
  @NonNull
  public final TextView message1;

  @NonNull
  public final TextView message2;

  @NonNull
  public final TextView message3;

  @NonNull
  public final TextView message4;

  /**
   * A MaterialButton, so a view with this ID but a different class fails the implicit cast during
   * bind.
   */
  @NonNull
  public final MaterialButton doneButton;

  private PostCheckoutMessageBinding(@NonNull LinearLayout rootView, @NonNull TextView message1, @NonNull TextView message2, @NonNull TextView message3, @NonNull TextView message4, @NonNull MaterialButton doneButton) {
    this.rootView = rootView;
    this.message1 = message1;
    this.message2 = message2;
    this.message3 = message3;
    this.message4 = message4;
    this.doneButton = doneButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostCheckoutMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostCheckoutMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached and adding the view afterwards keeps the return value as the layout
    // root rather than the parent.
    View root = inflater.inflate(R.layout.post_checkout_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If attachToParent was true, the root is already in the parent when bind runs. Binding does
    // not depend on that.
    return bind(root);
  }

  @NonNull
  public static PostCheckoutMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The message IDs are checked from 1 to 4 before the button. For example, a layout missing
      // message3 and doneButton reports message3.
      id = R.id.message1;
      TextView message1 = ViewBindings.findChildViewById(rootView, id);
      if (message1 == null) {
        break missingId;
      }

      id = R.id.message2;
      TextView message2 = ViewBindings.findChildViewById(rootView, id);
      if (message2 == null) {
        break missingId;
      }

      id = R.id.message3;
      TextView message3 = ViewBindings.findChildViewById(rootView, id);
      if (message3 == null) {
        break missingId;
      }

      id = R.id.message4;
      TextView message4 = ViewBindings.findChildViewById(rootView, id);
      if (message4 == null) {
        break missingId;
      }

      // The IDs here are written in camelCase, so the missing-view text ends in ":id/doneButton"
      // when the button is absent.
      id = R.id.doneButton;
      MaterialButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      return new PostCheckoutMessageBinding((LinearLayout) rootView, message1, message2, message3, message4, doneButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
