/*
 * Binds the solbe_via_totals layout, whose LinearLayout root holds a progress bar, several label
 * and value text views, and an included group that gets a binding of its own. bind looks up the
 * eight children in order and breaks out at the first one that is missing. Only after all of them
 * are found does it wrap the group view with SolbeViaTotalsGroupBinding.bind, so the outer binding
 * and the nested one point into the same inflated views.
 */
package app.databinding;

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
import res.R;

/**
 * Typed references for solbe_via_totals.
 */
public final class SolbeViaTotalsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar solbeViaProgressBar;

  @NonNull
  public final TextView solbeViaTotalsLoansValue;

  /**
   * A nested binding rather than a view: the group's children are reached as
   * totalsGroup.solbeViaTotalsEdit and so on, and its root is the view found under totals_group.
   */
  @NonNull
  public final SolbeViaTotalsGroupBinding totalsGroup;

  @NonNull
  public final TextView solbeViaTotalsCreditValue;

  @NonNull
  public final TextView solbeViaTotalsPaymentLabel;

  @NonNull
  public final TextView solbeViaTotalsPaymentValue;

  @NonNull
  public final TextView solbeViaTotalsCreditRemainingLabel;

  @NonNull
  public final TextView solbeViaTotalsCreditRemainingValue;

  private SolbeViaTotalsBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar solbeViaProgressBar, @NonNull TextView solbeViaTotalsLoansValue, @NonNull SolbeViaTotalsGroupBinding totalsGroup, @NonNull TextView solbeViaTotalsCreditValue, @NonNull TextView solbeViaTotalsPaymentLabel, @NonNull TextView solbeViaTotalsPaymentValue, @NonNull TextView solbeViaTotalsCreditRemainingLabel, @NonNull TextView solbeViaTotalsCreditRemainingValue) {
    this.rootView = rootView;
    this.solbeViaProgressBar = solbeViaProgressBar;
    this.solbeViaTotalsLoansValue = solbeViaTotalsLoansValue;
    this.totalsGroup = totalsGroup;
    this.solbeViaTotalsCreditValue = solbeViaTotalsCreditValue;
    this.solbeViaTotalsPaymentLabel = solbeViaTotalsPaymentLabel;
    this.solbeViaTotalsPaymentValue = solbeViaTotalsPaymentValue;
    this.solbeViaTotalsCreditRemainingLabel = solbeViaTotalsCreditRemainingLabel;
    this.solbeViaTotalsCreditRemainingValue = solbeViaTotalsCreditRemainingValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolbeViaTotalsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolbeViaTotalsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates the whole tree, the group included, in one pass; the group is bound later from this
    // same tree and is not inflated on its own.
    View root = inflater.inflate(R.layout.solbe_via_totals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolbeViaTotalsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.solbe_via_progress_bar;
      ProgressBar solbeViaProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (solbeViaProgressBar == null) {
        break missingId;
      }

      id = R.id.solbe_via_totals_loans_value;
      TextView solbeViaTotalsLoansValue = ViewBindings.findChildViewById(rootView, id);
      if (solbeViaTotalsLoansValue == null) {
        break missingId;
      }

      // Fetched as a plain View because it is only handed to the nested bind below; a group view
      // that is present but lacks its own children passes this check and fails later.
      id = R.id.totals_group;
      View totalsGroup = ViewBindings.findChildViewById(rootView, id);
      if (totalsGroup == null) {
        break missingId;
      }

      id = R.id.solbe_via_totals_credit_value;
      TextView solbeViaTotalsCreditValue = ViewBindings.findChildViewById(rootView, id);
      if (solbeViaTotalsCreditValue == null) {
        break missingId;
      }

      id = R.id.solbe_via_totals_payment_label;
      TextView solbeViaTotalsPaymentLabel = ViewBindings.findChildViewById(rootView, id);
      if (solbeViaTotalsPaymentLabel == null) {
        break missingId;
      }

      id = R.id.solbe_via_totals_payment_value;
      TextView solbeViaTotalsPaymentValue = ViewBindings.findChildViewById(rootView, id);
      if (solbeViaTotalsPaymentValue == null) {
        break missingId;
      }

      id = R.id.solbe_via_totals_credit_remaining_label;
      TextView solbeViaTotalsCreditRemainingLabel = ViewBindings.findChildViewById(rootView, id);
      if (solbeViaTotalsCreditRemainingLabel == null) {
        break missingId;
      }

      id = R.id.solbe_via_totals_credit_remaining_value;
      TextView solbeViaTotalsCreditRemainingValue = ViewBindings.findChildViewById(rootView, id);
      if (solbeViaTotalsCreditRemainingValue == null) {
        break missingId;
      }

      // The nested bind runs last, after every outer lookup has succeeded; if the group lacks
      // solbe_via_totals_edit or solbe_via_totals_donation_value, that call throws with the
      // group's missing ID, and it also requires the group root to be a LinearLayout.
      return new SolbeViaTotalsBinding((LinearLayout) rootView, solbeViaProgressBar, solbeViaTotalsLoansValue, SolbeViaTotalsGroupBinding.bind(totalsGroup), solbeViaTotalsCreditValue, solbeViaTotalsPaymentLabel, solbeViaTotalsPaymentValue, solbeViaTotalsCreditRemainingLabel, solbeViaTotalsCreditRemainingValue);
    }
    // Only the outer lookups reach here, and id holds the first of them that returned null; for
    // example, with the loans value missing, the message names solbe_via_totals_loans_value even
    // if later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
