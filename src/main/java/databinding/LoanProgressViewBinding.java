/*
 * Holds the progress bar and amount text of the loan_progress_view layout. The inflate overloads
 * build the tree and call bind. bind requires both children below a LinearLayout root and throws,
 * naming the first missing ID, when either is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import org.lanralor.lending.R;

/**
 * Typed references for loan_progress_view.
 */
public final class LoanProgressViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field and ID names match here. The resource IDs are written in camelCase, unlike the
   * snake_case IDs of the other layouts.
   */
  @NonNull
  public final ProgressBar viewLoanProgressBar;

  @NonNull
  public final TextView viewLoanProgressAmountText;

  private LoanProgressViewBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar viewLoanProgressBar, @NonNull TextView viewLoanProgressAmountText) {
    this.rootView = rootView;
    this.viewLoanProgressBar = viewLoanProgressBar;
    this.viewLoanProgressAmountText = viewLoanProgressAmountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoanProgressViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoanProgressViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params, and attaching is done separately, so the returned
    // root is always the inflated LinearLayout.
    View root = inflater.inflate(R.layout.loan_progress_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoanProgressViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The progress bar is checked first, so when both views are missing the message names
      // viewLoanProgressBar.
      id = R.id.viewLoanProgressBar;
      ProgressBar viewLoanProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (viewLoanProgressBar == null) {
        break missingId;
      }

      id = R.id.viewLoanProgressAmountText;
      TextView viewLoanProgressAmountText = ViewBindings.findChildViewById(rootView, id);
      if (viewLoanProgressAmountText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout, even after
      // both children were found.
      return new LoanProgressViewBinding((LinearLayout) rootView, viewLoanProgressBar, viewLoanProgressAmountText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
