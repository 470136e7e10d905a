/*
 * Holds typed references to the donation success layout: a title, a receipt text and two buttons
 * under a LinearLayout root. inflate builds the view tree and passes it to bind. bind looks up the
 * four children in a fixed order. It builds the holder, or throws naming the first ID not found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import org.lanralor.lending.R;

/**
 * Typed references for donation_success.
 */
public final class DonationSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView receiptText;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final Button inviteButton;

  /**
   * Private; only bind calls it, once every lookup has returned a view.
   */
  private DonationSuccessBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView receiptText, @NonNull Button doneButton, @NonNull Button inviteButton) {
    this.rootView = rootView;
    this.title = title;
    this.receiptText = receiptText;
    this.doneButton = doneButton;
    this.inviteButton = inviteButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DonationSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DonationSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent supplies layout params only; adding is left to attachToParent, which needs a non-null
    // parent when true.
    View root = inflater.inflate(R.layout.donation_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DonationSuccessBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so on break it names the missing view.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.receipt_text;
      TextView receiptText = ViewBindings.findChildViewById(rootView, id);
      if (receiptText == null) {
        break missingId;
      }

      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.invite_button;
      Button inviteButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new DonationSuccessBinding((LinearLayout) rootView, title, receiptText, doneButton, inviteButton);
    }
    // Reached only through break; getResourceName turns the numeric ID into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
