/*
 * Holds typed references to the screen for editing the donation in a basket, under a LinearLayout
 * root. The screen has a title and summary, four radio buttons with a text input beside the custom
 * one, a progress bar and a done button. inflate builds the view tree and passes it to bind. bind
 * looks up all nine children in a fixed order. It builds the holder only if every one exists, and
 * otherwise throws naming the first ID not found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import org.lanralor.lending.R;

/**
 * Typed references for edit_basket_donation.
 */
public final class EditBasketDonationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView solbeViaDonationTitle;

  @NonNull
  public final TextView solbeViaDonationSummary;

  /**
   * The four radio buttons are separate fields. Nothing here groups them, so any grouping between
   * them comes from the layout.
   */
  @NonNull
  public final RadioButton solbeViaRadioButtonMore;

  @NonNull
  public final RadioButton solbeViaRadioButtonNormal;

  @NonNull
  public final RadioButton solbeViaRadioButtonCustom;

  /**
   * Held as TextInputEditText, so the view under this ID must be that class or a subclass, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final TextInputEditText solbeViaRadioCustomEditText;

  @NonNull
  public final RadioButton solbeViaRadioButtonNone;

  @NonNull
  public final ProgressBar editDonationProgressBar;

  @NonNull
  public final Button solbeViaDonationDoneButton;

  /**
   * Private; bind is the only caller and passes it nine non-null views.
   */
  private EditBasketDonationBinding(@NonNull LinearLayout rootView, @NonNull TextView solbeViaDonationTitle, @NonNull TextView solbeViaDonationSummary, @NonNull RadioButton solbeViaRadioButtonMore, @NonNull RadioButton solbeViaRadioButtonNormal, @NonNull RadioButton solbeViaRadioButtonCustom, @NonNull TextInputEditText solbeViaRadioCustomEditText, @NonNull RadioButton solbeViaRadioButtonNone, @NonNull ProgressBar editDonationProgressBar, @NonNull Button solbeViaDonationDoneButton) {
    this.rootView = rootView;
    this.solbeViaDonationTitle = solbeViaDonationTitle;
    this.solbeViaDonationSummary = solbeViaDonationSummary;
    this.solbeViaRadioButtonMore = solbeViaRadioButtonMore;
    this.solbeViaRadioButtonNormal = solbeViaRadioButtonNormal;
    this.solbeViaRadioButtonCustom = solbeViaRadioButtonCustom;
    this.solbeViaRadioCustomEditText = solbeViaRadioCustomEditText;
    this.solbeViaRadioButtonNone = solbeViaRadioButtonNone;
    this.editDonationProgressBar = editDonationProgressBar;
    this.solbeViaDonationDoneButton = solbeViaDonationDoneButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditBasketDonationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditBasketDonationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that attaching is decided only by attachToParent. Parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.edit_basket_donation, parent, false);
    // When true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditBasketDonationBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so when break leaves the block it still names the view
    // that was missing.
    int id;
    missingId: {
      id = R.id.solbe_via_donation_title;
      // findChildViewById searches the descendants of rootView; the root itself is never matched.
      TextView solbeViaDonationTitle = ViewBindings.findChildViewById(rootView, id);
      if (solbeViaDonationTitle == null) {
        break missingId;
      }

      id = R.id.solbe_via_donation_summary;
      TextView solbeViaDonationSummary = ViewBindings.findChildViewById(rootView, id);
      if (solbeViaDonationSummary == null) {
        break missingId;
      }

      id = R.id.solbe_via_radio_button_more;
      // Each typed local throws ClassCastException if the view under its ID is of an unrelated
      // class. A null result is the only case that breaks.
      RadioButton solbeViaRadioButtonMore = ViewBindings.findChildViewById(rootView, id);
      if (solbeViaRadioButtonMore == null) {
        break missingId;
      }

      id = R.id.solbe_via_radio_button_normal;
      RadioButton solbeViaRadioButtonNormal = ViewBindings.findChildViewById(rootView, id);
      if (solbeViaRadioButtonNormal == null) {
        break missingId;
      }

      id = R.id.solbe_via_radio_button_custom;
      RadioButton solbeViaRadioButtonCustom = ViewBindings.findChildViewById(rootView, id);
      if (solbeViaRadioButtonCustom == null) {
        break missingId;
      }

      id = R.id.solbe_via_radio_custom_edit_text;
      TextInputEditText solbeViaRadioCustomEditText = ViewBindings.findChildViewById(rootView, id);
      if (solbeViaRadioCustomEditText == null) {
        break missingId;
      }

      id = R.id.solbe_via_radio_button_none;
      RadioButton solbeViaRadioButtonNone = ViewBindings.findChildViewById(rootView, id);
      if (solbeViaRadioButtonNone == null) {
        break missingId;
      }

      id = R.id.edit_donation_progress_bar;
      ProgressBar editDonationProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (editDonationProgressBar == null) {
        break missingId;
      }

      id = R.id.solbe_via_donation_done_button;
      Button solbeViaDonationDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (solbeViaDonationDoneButton == null) {
        break missingId;
      }

      // This is reached only after all nine lookups succeeded. The root cast throws
      // ClassCastException if it is not a LinearLayout.
      return new EditBasketDonationBinding((LinearLayout) rootView, solbeViaDonationTitle, solbeViaDonationSummary, solbeViaRadioButtonMore, solbeViaRadioButtonNormal, solbeViaRadioButtonCustom, solbeViaRadioCustomEditText, solbeViaRadioButtonNone, editDonationProgressBar, solbeViaDonationDoneButton);
    }
    // Reached only through break. If several views are missing, only the first in lookup order is
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException with the resource name appended to the
    // fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
