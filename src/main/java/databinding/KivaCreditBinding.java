/*
 * Holds the donation amount, credit container, credit description and button, credit amount, the
 * two "none" views and the total of the kiva_credit layout. The inflate overloads create the tree
 * and pass it to bind. bind checks all eight child IDs in declaration order and throws
 * NullPointerException naming the first that is absent. After that it casts the root to
 * LinearLayout and builds the instance.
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
import org.lanralor.lending.R;

/**
 * Typed references for kiva_credit.
 */
public final class KivaCreditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView donationAmount;

  /**
   * A separate LinearLayout found below the root, not the root itself, because the child lookup
   * never matches the root view.
   */
  @NonNull
  public final LinearLayout kivaCreditContainer;

  @NonNull
  public final TextView kivaCreditDescription;

  /**
   * Declared as a TextView, so only the TextView API is available here, and a view of another
   * class at this ID fails the implicit cast in bind.
   */
  @NonNull
  public final TextView kivaCreditButton;

  @NonNull
  public final TextView kivaCreditAmount;

  /**
   * The none label and none amount are required in the same way as the credit amount. All of them
   * must exist in the layout whatever is shown at runtime.
   */
  @NonNull
  public final TextView kivaCreditNoneLabel;

  @NonNull
  public final TextView kivaCreditNoneAmount;

  @NonNull
  public final TextView totalAmount;

  private KivaCreditBinding(@NonNull LinearLayout rootView, @NonNull TextView donationAmount, @NonNull LinearLayout kivaCreditContainer, @NonNull TextView kivaCreditDescription, @NonNull TextView kivaCreditButton, @NonNull TextView kivaCreditAmount, @NonNull TextView kivaCreditNoneLabel, @NonNull TextView kivaCreditNoneAmount, @NonNull TextView totalAmount) {
    this.rootView = rootView;
    this.donationAmount = donationAmount;
    this.kivaCreditContainer = kivaCreditContainer;
    this.kivaCreditDescription = kivaCreditDescription;
    this.kivaCreditButton = kivaCreditButton;
    this.kivaCreditAmount = kivaCreditAmount;
    this.kivaCreditNoneLabel = kivaCreditNoneLabel;
    this.kivaCreditNoneAmount = kivaCreditNoneAmount;
    this.totalAmount = totalAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KivaCreditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KivaCreditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching, so bind receives this layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.kiva_credit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order matters only for reporting. If, for example, both the description and the
   * total are missing, the message names kiva_credit_description, because it is checked first.
   */
  @NonNull
  public static KivaCreditBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID tried, so after a break it identifies the missing view for the message
    // below.
    missingId: {
      id = R.id.donation_amount;
      TextView donationAmount = ViewBindings.findChildViewById(rootView, id);
      if (donationAmount == null) {
        break missingId;
      }

      id = R.id.kiva_credit_container;
      LinearLayout kivaCreditContainer = ViewBindings.findChildViewById(rootView, id);
      if (kivaCreditContainer == null) {
        break missingId;
      }

      id = R.id.kiva_credit_description;
      TextView kivaCreditDescription = ViewBindings.findChildViewById(rootView, id);
      if (kivaCreditDescription == null) {
        break missingId;
      }

      id = R.id.kiva_credit_button;
      TextView kivaCreditButton = ViewBindings.findChildViewById(rootView, id);
      if (kivaCreditButton == null) {
        break missingId;
      }

      id = R.id.kiva_credit_amount;
      TextView kivaCreditAmount = ViewBindings.findChildViewById(rootView, id);
      if (kivaCreditAmount == null) {
        break missingId;
      }

      id = R.id.kiva_credit_none_label;
      TextView kivaCreditNoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (kivaCreditNoneLabel == null) {
        break missingId;
      }

      id = R.id.kiva_credit_none_amount;
      TextView kivaCreditNoneAmount = ViewBindings.findChildViewById(rootView, id);
      if (kivaCreditNoneAmount == null) {
        break missingId;
      }

      id = R.id.total_amount;
      TextView totalAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalAmount == null) {
        break missingId;
      }

      // Runs only after all eight lookups have returned non-null, so every public field of the
      // result is set.
      return new KivaCreditBinding((LinearLayout) rootView, donationAmount, kivaCreditContainer, kivaCreditDescription, kivaCreditButton, kivaCreditAmount, kivaCreditNoneLabel, kivaCreditNoneAmount, totalAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
